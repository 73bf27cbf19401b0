package app.ui.listener;

import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.VideoAlbumActivity;

/** 关闭按钮的监听 */
public class VideoAlbumCloseListener implements View.OnClickListener {

    public final VideoAlbumActivity activity;

    public VideoAlbumCloseListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Utils.clickFeedback() runs before finish() on every click, the same order as the feedback
        // screen's close listener.
        Utils.clickFeedback();
        activity.finish(); // 结束当前页面
    }
}
