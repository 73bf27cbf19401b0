/*
 * Draws a stack of tapered sine-like strokes across the view, one per paint, re-tracing a shared
 * Path for each stroke. onSizeChanged sets width, height, centerX and amplitude, which onDraw
 * reads. startAnimation drives an endless ValueAnimator whose update listener is given the view
 * and a ratio. resetWave cancels that animator and restores amplitudeRatio and phase, and the
 * window callbacks pause and resume it.
 */
package org.pelbevia.rewind.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.video.player.WaveAnimationUpdater;

import org.pelbevia.rewind.R;

import java.util.ArrayList;

/**
 * A custom view that draws a sine wave animation.
 * <p>
 * This view draws multiple overlapping sine waves with varying amplitudes
 * and opacity to create an animated effect.
 */
public class WaveView extends View {

    public final Path path;
    public ArrayList<Paint> paints = new ArrayList<>();

    public int width = 0;
    public int height = 0;
    
    public float centerX = 0f;
    public float waveFrequency = 1.2f;
    public float amplitudeRatio = 0.2f;
    public float initialPhase = -0.25f;
    public float phase = 0f;
    
    public float amplitude = 0f;
    public float stepSize = 1f;
    public int waveCount = 5;

    public boolean isDrawing = false;
    public ValueAnimator animator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getResources();
        // Paint 0 stays fully opaque with the main stroke width, while later paints fade. For
        // example, i = 1 gives ratio 0.8, base 0.8667 and alpha (int)(0.8667 × 0.8 × 255) = 176.
        for (int i = 0; i < waveCount; i++) {
            float ratio = 1.0f - (float) i / waveCount;
            float base = (1.0f / 3.0f) + (ratio / 3.0f) * 2.0f;
            float alpha = Math.min(1.0f, base);
            if (i == 0) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.parseColor("#eaa57b"));
                paint.setStrokeWidth(resources.getDimension(R.dimen.wave_stroke_main));
                paint.setStyle(Paint.Style.STROKE);
                paints.add(paint);
            } else {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.parseColor("#eaa57b"));
                paint.setAlpha((int) (alpha * 1.0f * 0.8 * 255));
                paint.setStrokeWidth(resources.getDimension(R.dimen.wave_stroke_other));
                paint.setStyle(Paint.Style.STROKE);
                paints.add(paint);
            }
        }
        path = new Path();
    }

    /**
     * Resets the wave animation to its initial state and stops any running animation.
     */
    public void resetWave() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        amplitudeRatio = 0.2f;
        phase = initialPhase;
        invalidate();
    }

    /**
     * Starts a looped animation that makes the waves flow.
     *
     * @param amplitudeRatio The value handed to the animation update listener.
     */
    public void startAnimation(float amplitudeRatio) {
        // The animator is built only once. Clearing its update listeners before adding a new one
        // keeps repeated calls from stacking listeners on the same animator.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(30000f);
            animator.setDuration(10000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new WaveAnimationUpdater(this, amplitudeRatio));
        animator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The endless animation pauses while the view is out of its window.
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This flag makes a reentrant draw return at once instead of resetting the shared path
        // mid-trace.
        if (isDrawing) {
            return;
        }
        isDrawing = true;
        for (int i = 0; i < waveCount; i++) {
            // The scale falls by 0.3 per wave: 1.0, 0.7, 0.4, 0.1, then −0.2 for the last wave,
            // which flips that wave's sign.
            float scale = (1.0f - (float) i / waveCount) * 1.5f - 0.5f;
            float waveAmplitude = amplitudeRatio * scale;
            path.reset();
            float x = 0;
            while (true) {
                // The loop stops once x reaches width + stepSize, so the last point lands at or
                // past the right edge.
                if (x < width + stepSize) {
                    // This factor is 1 at the centre and falls to 0 at both edges, tapering each
                    // wave. For example, with width 200 (centerX 100), x = 50 gives 1 − 0.25 =
                    // 0.75.
                    double pow = 1.0d - Math.pow((x / centerX) - 1.0f, 2.0d);
                    double offsetY = ((pow * amplitude) * waveAmplitude) *
                            Math.sin(((x / width) * 6.282d * waveFrequency) + phase);
                    double y = height / 2.0 + offsetY;
                    // Only the first point starts a new subpath; every later point joins it with a
                    // line.
                    if (x == 0) {
                        path.moveTo(x, (float) y);
                    } else {
                        path.lineTo(x, (float) y);
                    }
                    x += stepSize;
                } else {
                    break;
                }
            }
            Paint paint = paints.get(i);
            canvas.drawPath(path, paint);
        }
        isDrawing = false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        centerX = width / 2f;
        // Half the height less 4 px caps the peak offset. For example, a height of 100 gives 46,
        // so full-amplitude peaks stay 4 px inside the edges.
        amplitude = (height / 2f) - 4f;
    }
}
