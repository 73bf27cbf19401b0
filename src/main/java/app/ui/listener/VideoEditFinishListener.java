/*
 * Click handler that calls Utils click feedback and then finishes the video edit activity without
 * starting any conversion.
 */
package app.ui.listener;

import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.VideoEditActivity;

public class VideoEditFinishListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public VideoEditFinishListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();
        activity.finish();
    }
}
