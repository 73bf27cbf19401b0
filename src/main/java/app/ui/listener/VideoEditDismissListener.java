/*
 * Click handler that only closes the edit screen's options dialog, leaving the stored mode as it
 * was and starting no conversion.
 */
package app.ui.listener;

import android.view.View;

import org.pelbevia.rewind.aty.VideoEditActivity;

public class VideoEditDismissListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public VideoEditDismissListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoEditActivity.getOptionsDialog(activity).dismiss();
    }
}
