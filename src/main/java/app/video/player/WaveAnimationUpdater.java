/*
 * On each animation frame it advances the wave's phase by its initial step. It then eases
 * amplitudeRatio toward amplitude / 51805.535, floored at 0.01, by averaging the old and target
 * values. For amplitude 2000 the target is about 0.0386, so a ratio of 0.1 becomes about 0.069 on
 * the next frame. invalidate then triggers a redraw.
 */
package app.video.player;

import android.animation.ValueAnimator;

import org.pelbevia.rewind.widget.WaveView;

public class WaveAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final WaveView view;
    public final float amplitude;

    public WaveAnimationUpdater(WaveView view, float amplitude) {
        this.view = view;
        this.amplitude = amplitude;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.phase = view.phase + view.initialPhase;
        float amplitudeTemp = view.amplitudeRatio;
        float amplitudeLegal = amplitude / 51805.535f;
        amplitudeLegal = Math.max(amplitudeLegal, 0.01f);
        view.amplitudeRatio = (amplitudeTemp + amplitudeLegal) / 2;
        view.invalidate();
    }
}
