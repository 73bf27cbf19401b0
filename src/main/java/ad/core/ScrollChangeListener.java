/*
 * Scroll-changed listener that calls BaseSplashAdView.checkExposure for its owner whenever the
 * observed view tree scrolls.
 */
package ad.core;

import android.view.ViewTreeObserver;

public class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {

    public final BaseSplashAdView owner;

    public ScrollChangeListener(BaseSplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {
        BaseSplashAdView.checkExposure(owner);
    }
}
