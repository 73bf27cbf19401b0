/*
 * Gesture handler for the convert result screen: a confirmed single tap toggles playback, while
 * fling and scroll only defer to the default behaviour.
 */
package app.ui.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.pelbevia.rewind.aty.ConvertResultActivity;

public class ConvertGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ConvertResultActivity activity;

    public ConvertGestureListener(ConvertResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The detector calls this only after it knows a tap does not begin a double tap, so the
        // toggle comes a short time after the finger lifts.
        ConvertResultActivity.togglePlayback(activity);
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
