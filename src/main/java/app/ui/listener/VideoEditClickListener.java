/*
 * Click handler that toggles playback on the video edit screen.
 */
package app.ui.listener;

import android.view.View;

import org.pelbevia.rewind.aty.VideoEditActivity;

/** 设置点击监听： 播放 和 暂停 */
public class VideoEditClickListener implements View.OnClickListener {

    public final VideoEditActivity activity;

    public VideoEditClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoEditActivity.togglePlay(activity);
    }
}
