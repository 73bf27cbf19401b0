package ad.core;

import ads.splash.MobiusSplashAdapter;

/**
 * Runs on the main thread to forward a click. It assumes the view's listener is a MobiusSplashAdapter.
 */
public class AdClickRunnable implements Runnable {
    public final BaseSplashAdView view;

    @Override
    public void run() {
        ((MobiusSplashAdapter) this.view.listener).listener.onAdClicked();
    }

    public AdClickRunnable(BaseSplashAdView view) {
        this.view = view;
    }
}
