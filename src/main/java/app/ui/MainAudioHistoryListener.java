/*
 * Installed on the audio history button in MainActivity.onCreate. A click goes through
 * MainActivity's static helper, which starts AudioHistoryActivity from the held activity.
 */
package app.ui;

import android.view.View;

import org.pelbevia.rewind.MainActivity;

public class MainAudioHistoryListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainAudioHistoryListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Click handler that opens the audio history through MainActivity.openAudioHistory.
     */
    @Override
    public void onClick(View v) {
        MainActivity.openAudioHistory(activity);
    }
}
