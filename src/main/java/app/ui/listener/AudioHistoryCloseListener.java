/*
 * Click handler for the audio history close control: it calls Utils click feedback and then
 * finishes the activity.
 */
package app.ui.listener;

import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.AudioHistoryActivity;

public class AudioHistoryCloseListener implements View.OnClickListener {
    public final AudioHistoryActivity activity;

    public AudioHistoryCloseListener(AudioHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();
        activity.finish();
    }
}
