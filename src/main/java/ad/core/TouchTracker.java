/*
 * Records where and when the last press went down and came up on a view, both relative to the view
 * and in raw screen coordinates, and logs each. It never consumes the event, so the view's click
 * listener still fires.
 */
package ad.core;

import android.view.MotionEvent;
import android.view.View;

public class TouchTracker implements View.OnTouchListener {
    /**
     * Raw fields come from getRawX/getRawY and are screen-based; the plain ones come from
     * getX/getY and are relative to the touched view.
     */
    public double downRawX;
    public double downRawY;
    public double upX;
    public double upY;
    public long upTime;
    public double downX = 0.0d;
    public double downY = 0.0d;
    public long downTime = 0;
    public double upRawX = 0.0d;
    public double upRawY = 0.0d;

    @Override
    public boolean onTouch(View v, MotionEvent evt) {
        // Move and cancel events leave the stored values unchanged.
        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = evt.getX();
                this.downY = evt.getY();
                this.downRawX = evt.getRawX();
                this.downRawY = evt.getRawY();
                // Wall-clock milliseconds, so the up time minus the down time gives the press
                // duration.
                this.downTime = System.currentTimeMillis();
                AdLog.log(2, "NxAd", String.format("ClickInfo Down %.2f %.2f %.2f %.2f %d", this.downX, this.downY, this.downRawX, this.downRawY, this.downTime));
                break;
            case MotionEvent.ACTION_UP:
                this.upX = evt.getX();
                this.upY = evt.getY();
                this.upRawX = evt.getRawX();
                this.upRawY = evt.getRawY();
                this.upTime = System.currentTimeMillis();
                AdLog.log(2, "NxAd", String.format("ClickInfo Up %.2f %.2f %.2f %.2f %d", this.upX, this.upY, this.upRawX, this.upRawY, this.upTime));
                break;
        }
        return false;
    }
}
