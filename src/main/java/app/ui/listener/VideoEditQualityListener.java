/*
 * Turns the checked quality radio button into a numeric mode stored on the edit activity, and the
 * apply button later passes that mode to conversion.
 */
package app.ui.listener;

import android.widget.RadioGroup;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.aty.VideoEditActivity;

public class VideoEditQualityListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoEditActivity activity;

    public VideoEditQualityListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fast maps to 1, middle to 2 and high to 3, and any other id leaves the previous mode
        // unchanged.
        switch (checkedId) {
            case R.id.video_edit_fast:
                VideoEditActivity.setMode(activity, 1);
                break;
            case R.id.video_edit_high:
                VideoEditActivity.setMode(activity, 3);
                break;
            case R.id.video_edit_middle:
                VideoEditActivity.setMode(activity, 2);
                break;
        }
    }
}
