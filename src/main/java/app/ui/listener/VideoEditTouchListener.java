/*
 * Touch handler that passes every event to the video edit screen's gesture detector, which does
 * the actual tap recognition.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import org.pelbevia.rewind.aty.VideoEditActivity;

/** 设置触屏的监听 */
public class VideoEditTouchListener implements View.OnTouchListener {

    public final VideoEditActivity activity;

    public VideoEditTouchListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 将事件交由触屏的手势监听处理
        VideoEditActivity.getGestureDetector(activity)
                .onTouchEvent(event);
        // Returning true consumes each event, so the rest of the gesture after the first touch
        // keeps arriving here and reaches the detector.
        return true;
    }
}
