/*
 * Click handler for the video history close control: it calls Utils click feedback and then
 * finishes the activity.
 */
package app.ui.listener;

import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.VideoHistoryActivity;

public class VideoHistoryCloseListener implements View.OnClickListener {
    public final VideoHistoryActivity activity;

    public VideoHistoryCloseListener(VideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();
        activity.finish();
    }
}
