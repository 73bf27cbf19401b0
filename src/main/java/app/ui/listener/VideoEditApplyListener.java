/*
 * Click handler that closes the options dialog and then starts conversion with the mode currently
 * stored on the activity, which the quality radio group sets.
 */
package app.ui.listener;

import android.view.View;

import org.pelbevia.rewind.aty.VideoEditActivity;

public class VideoEditApplyListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public VideoEditApplyListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoEditActivity.getOptionsDialog(activity).dismiss();
        VideoEditActivity.startConversion(activity, VideoEditActivity.getMode(activity));
    }
}
