/*
 * Click handler that calls Utils click feedback and opens the activity's options dialog;
 * conversion itself starts only from the apply handler.
 */
package app.ui.listener;

import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.VideoEditActivity;

public class VideoEditSaveListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public VideoEditSaveListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();
        VideoEditActivity.showOptionsDialog(activity);
    }
}
