/*
 * Installed on the video history button in MainActivity.onCreate. A click goes through
 * MainActivity's static helper, which starts VideoHistoryActivity from the held activity.
 */
package app.ui;

import android.view.View;

import org.pelbevia.rewind.MainActivity;

public class MainVideoHistoryListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainVideoHistoryListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Click handler that opens the video history through MainActivity.openVideoHistory.
     */
    @Override
    public void onClick(View v) {
        MainActivity.openVideoHistory(activity);
    }
}
