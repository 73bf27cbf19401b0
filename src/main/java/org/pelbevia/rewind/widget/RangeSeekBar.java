package org.pelbevia.rewind.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import c.c.a.a.i_2;
import c.c.a.a.j.j;
import c.c.a.a.k;
import app.player.VideoPlayer;

import org.pelbevia.rewind.R;

/**
 * RangeSeekBar widget is a custom view derived from View.
 * It has two seek thumbs, left and right, to select range
 * and can connect with a VideoPlayer to show a playback progress line.
 */
public class RangeSeekBar extends View {
    
    /**
     * The listener interface for receiving range change events.
     */
    public interface OnRangeChangeListener {
        /**
         * Called when the left seek bar is dragged.
         *
         * @param value the new minimum value.
         */
        void onMinChanged(float value);
        /**
         * Called when the right seek bar is dragged.
         *
         * @param value the new maximum value.
         */
        void onMaxChanged(float value);
    }

    /**
     * Values below this point are set from attributes or layout; when attrs is null the colors and
     * sizes keep their field default of 0.
     */
    public int lineColor;
    public int leftThumbColor;
    public int rightThumbColor;
    public int maxDuration;
    public int viewWidth;
    public int viewHeight;
    public float lineWidth;
    public float thumbRadius;
    /**
     * minValue and maxValue are fractions of the track, kept within 0..1 by the drag handling,
     * with minValue + offset <= maxValue.
     */
    public float minValue = 0f;
    public float maxValue = 1f;

    /**
     * Minimum gap between the two thumbs, as a fraction of the track.
     */
    public float offset = 0.05f;
    public boolean progressVisible = false;
    public boolean isLeftDragging;
    public boolean isRightDragging;

    public Paint linePaint;
    public Paint leftThumbPaint;
    public Paint rightThumbPaint;
    public Rect leftThumbRect;
    public Rect rightThumbRect;

    public OnRangeChangeListener listener;
    public VideoPlayer player;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
            lineColor = a.getColor(R.styleable.RangeSeekBar_lineColor, Color.BLACK);
            lineWidth = a.getDimension(R.styleable.RangeSeekBar_lineWidth, 10f);
            thumbRadius = a.getDimension(R.styleable.RangeSeekBar_thumbRadius, 20f);
            leftThumbColor = a.getColor(R.styleable.RangeSeekBar_leftThumbColor, Color.BLACK);
            rightThumbColor = a.getColor(R.styleable.RangeSeekBar_rightThumbColor, Color.BLACK);
            a.recycle();
        }

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        leftThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftThumbPaint.setColor(leftThumbColor);
        leftThumbPaint.setStyle(Paint.Style.FILL);

        rightThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightThumbPaint.setColor(rightThumbColor);
        rightThumbPaint.setStyle(Paint.Style.FILL);

        leftThumbRect = new Rect();
        rightThumbRect = new Rect();
    }

    /**
     * Sets whether the progress indicator should be visible.
     *
     * @param visible true to make the progress visible, false to hide it.
     */
    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
        invalidate();
    }

    /**
     * Checks if a point is within a given rectangle.
     *
     * @param x    The x-coordinate of the point.
     * @param y    The y-coordinate of the point.
     * @param rect The rectangle.
     * @return true if the point is inside the rectangle.
     */
    public final boolean isPointInRect(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top
                && y <= rect.bottom;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        // The thumb cannot be larger than the view height, and the line is at most half the thumb
        // radius. For example, radius 20 in a 30 px view stays 20, and the line is capped at 10.
        thumbRadius = Math.min(thumbRadius, viewHeight);
        lineWidth = Math.min(lineWidth, thumbRadius / 2f);
        linePaint.setStrokeWidth(lineWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawLine(0, viewHeight / 2, viewWidth, viewHeight / 2, linePaint);

        // Maps 0..1 to thumbRadius..viewWidth - thumbRadius so a thumb never clips at either edge.
        // With width 500 and radius 20, a value of 0.5 gives x = 460 * 0.5 + 20 = 250.
        float leftThumbX = (viewWidth - thumbRadius * 2) * minValue + thumbRadius;
        canvas.drawCircle(leftThumbX, viewHeight / 2, thumbRadius, leftThumbPaint);
        // The touch area reaches 30 px past each side of the circle and spans the full height, so
        // it is easier to grab than the drawn thumb.
        leftThumbRect.left = (int) (leftThumbX - thumbRadius - 30f);
        leftThumbRect.top = 0;
        leftThumbRect.right = (int) (leftThumbX + thumbRadius + 30f);
        leftThumbRect.bottom = viewHeight;

        float rightThumbX = (viewWidth - thumbRadius * 2) * maxValue + thumbRadius;
        canvas.drawCircle(rightThumbX, viewHeight / 2, thumbRadius, rightThumbPaint);
        rightThumbRect.left = (int) (rightThumbX - thumbRadius - 30f);
        rightThumbRect.top = 0;
        rightThumbRect.right = (int) (rightThumbX + thumbRadius + 30f);
        rightThumbRect.bottom = viewHeight;

        if (player != null) {
            j info = player.getSeeker();
            if (info != null) {
                int current = 0;
                // The position is read only when the handle is not -1; otherwise the progress
                // stays 0. While seeks are pending, seekPosition is shown instead of the clock
                // position divided by 1000.
                if (((i_2) info.engine).getHandle() != -1L) {
                    k clock = ((i_2) info.engine).b;
                    current = (int) (clock.pendingSeeks.get() > 0 ? clock.seekPosition : clock.positionUs / 1000L);
                }
                float currentProgress = current;
                // A duration of 0 gives Infinity or NaN here, and both fail the <= 1 test, so no
                // indicator is drawn.
                float currentValue = currentProgress / info.getDuration();
                // maxDuration defaults to 0, so until it is set the indicator shows only at
                // position 0.
                if (progressVisible && currentValue <= 1 && currentProgress <= maxDuration) {
                    float progressX = (viewWidth - thumbRadius * 2) * currentValue + thumbRadius;
                    canvas.drawLine(progressX, 0, progressX, viewHeight, linePaint);

                    // Redraws every frame only while the indicator is drawn; once it is hidden or
                    // out of range, the loop stops until something else invalidates the view.
                    postInvalidateOnAnimation();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float touchX = event.getX();
        float touchY = event.getY();

        switch (action) {
            // The left thumb is tested first, so it wins where the two touch areas overlap.
            case MotionEvent.ACTION_DOWN:
                if (isPointInRect(touchX, touchY, leftThumbRect)) {
                    isLeftDragging = true;
                    return true;
                } else if (isPointInRect(touchX, touchY, rightThumbRect)) {
                    isRightDragging = true;
                    return true;
                }
                isLeftDragging = false;
                isRightDragging = false;
                break;
            // A move keeps the current drag flags and falls through to the drag handling below.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isLeftDragging = false;
                isRightDragging = false;
                break;
            default:
                // Pointer actions carry index bits in getAction(), so they land here and go to the
                // default handling.
                return super.onTouchEvent(event);
        }

        // Inverse of the onDraw mapping, clamped to [0, maxValue - offset]. With width 500 and
        // radius 20, a touch at x = 250 gives 0.5.
        if (isLeftDragging && minValue <= maxValue - offset && minValue >= 0) {
            minValue = (touchX - thumbRadius) / (viewWidth - thumbRadius * 2);
            if (minValue <= 0) {
                minValue = 0;
            }
            if (minValue >= maxValue - offset) {
                minValue = maxValue - offset;
            }
            invalidate();
            if (listener != null) {
                listener.onMinChanged(minValue);
            }
            return true;
        }

        // Same mapping for the right thumb, clamped to [minValue + offset, 1].
        if (isRightDragging && maxValue >= minValue + offset && maxValue <= 1) {
            maxValue = (touchX - thumbRadius) / (viewWidth - thumbRadius * 2);
            if (maxValue >= 1) {
                maxValue = 1;
            }
            if (maxValue <= minValue + offset) {
                maxValue = minValue + offset;
            }
            invalidate();
            if (listener != null) {
                listener.onMaxChanged(maxValue);
            }
            return true;
        }

        // Reached when no thumb is being dragged, so any stale drag state is cleared before the
        // default handling.
        isRightDragging = false;
        isLeftDragging = false;
        return super.onTouchEvent(event);
    }

    /**
     * Sets the listener to be called when the range changes.
     *
     * @param changeListener The listener.
     */
    public void setChangeListener(OnRangeChangeListener changeListener) {
        listener = changeListener;
    }

    /**
     * Sets the maximum value of duration that the progress reaches.
     *
     * @param duration Maximum duration value.
     */
    public void setMaxDuration(int duration) {
        maxDuration = duration;
    }

    /**
     * Sets restrict offset between left and right thumb.
     *
     * @param off the offset value.
     */
    public void setOffsetLeftAndRight(float off) {
        // Not validated; it should lie within 0..1 so both thumbs can still reach their clamped
        // positions.
        offset = off;
    }

    /**
     * Sets the player associated with this view.
     *
     * @param vp The VideoPlayer instance.
     */
    public void setPlayer(VideoPlayer vp) {
        player = vp;
    }
}
