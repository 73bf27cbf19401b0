/*
 * Gesture listener for the video edit screen: a confirmed single tap toggles playback, and flings
 * and scrolls keep the default handling.
 */
package app.ui.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.pelbevia.rewind.aty.VideoEditActivity;

/** 设置触屏手势的监听：处理播放或暂停 */
public class VideoEditGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final VideoEditActivity activity;

    public VideoEditGestureListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // onSingleTapConfirmed fires only once the detector has ruled out a double tap, so a
        // double tap does not toggle twice; the superclass's result is returned.
        VideoEditActivity.togglePlay(activity);
        return super.onSingleTapConfirmed(e);
    }
}
