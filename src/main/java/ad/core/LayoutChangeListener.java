/*
 * Global-layout listener that calls BaseSplashAdView.checkExposure for its owner on every layout
 * pass of the view tree it is registered on.
 */
package ad.core;

import android.view.ViewTreeObserver;

public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BaseSplashAdView owner;

    public LayoutChangeListener(BaseSplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        BaseSplashAdView.checkExposure(owner);
    }
}
