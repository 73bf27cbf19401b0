package org.pelbevia.rewind.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A FrameLayout that enforces a square (1:1) aspect ratio.
 * It sets its height to be equal to its width during the measure pass.
 */
public class RatioLayout extends FrameLayout {
    public RatioLayout(@NonNull Context context) {
        super(context);
    }

    public RatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);

        // Children are measured only when the width is exact; in other modes they are not measured
        // in this pass.
        if (mode == View.MeasureSpec.EXACTLY) {
            // The layout is square, so the child height is derived from the width too.
            int wCs = width - getPaddingLeft() - getPaddingRight();
            // Height padding is taken from the width. For example, width 300 with top 10 and
            // bottom 20 gives a child height of 270.
            int hCs = width - getPaddingTop() - getPaddingBottom();
            int cws = View.MeasureSpec.makeMeasureSpec(wCs, View.MeasureSpec.EXACTLY);
            int chs = View.MeasureSpec.makeMeasureSpec(hCs, View.MeasureSpec.EXACTLY);

            measureChildren(cws, chs);
        }
        // The height spec is ignored, so the measured height always equals the width.
        setMeasuredDimension(width, width);
    }

    /**
     * Sets the fixed size (width and height) for this view.
     *
     * @param size The desired size in pixels.
     */
    public void setSize(int size) {
        // Layout params must already be set, either by a parent or explicitly, before this is
        // called.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = size;
        lp.height = size;
        setLayoutParams(lp);
    }
}
