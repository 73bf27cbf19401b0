package ad.core;

import ads.splash.SplashAdAdapter;

/**
 * Runs on the main thread to forward a click. It assumes the view's listener is a SplashAdAdapter.
 */
public class AdClickRunnable implements Runnable {
    public final BaseSplashAdView view;

    @Override
    public void run() {
        ((SplashAdAdapter) this.view.listener).ad.onAdClicked();
    }

    public AdClickRunnable(BaseSplashAdView view) {
        this.view = view;
    }
}
