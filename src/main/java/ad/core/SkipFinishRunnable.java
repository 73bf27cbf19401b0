package ad.core;

import ads.splash.SplashAd;
import ads.splash.SplashAdAdapter;

/**
 * Posted when the countdown reaches zero. Assumes the controller is a SplashAdAdapter wrapping a
 * SplashAd.
 */
public class SkipFinishRunnable implements Runnable {
    public final SplashAdView splashView;

    public SkipFinishRunnable(SplashAdView view) {
        this.splashView = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((SplashAd) ((SplashAdAdapter) this.splashView.controller).ad).jumpToMain();
    }
}
