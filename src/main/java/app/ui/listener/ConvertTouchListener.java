/*
 * Touch handler that passes every event on the view to the activity's gesture detector and returns
 * true, which claims the whole touch sequence so the detector receives all of it.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import org.pelbevia.rewind.aty.ConvertResultActivity;

public class ConvertTouchListener implements View.OnTouchListener {
    public final ConvertResultActivity activity;

    public ConvertTouchListener(ConvertResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ConvertResultActivity.getGestureDetector(activity).onTouchEvent(event);
        return true;
    }
}
