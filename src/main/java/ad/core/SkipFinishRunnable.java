package ad.core;

import ads.splash.SplashAd;
import ads.splash.MobiusSplashAdapter;

/**
 * Posted when the countdown reaches zero. Assumes the controller is a MobiusSplashAdapter wrapping a
 * SplashAd.
 */
public class SkipFinishRunnable implements Runnable {
    public final SplashAdView splashView;

    public SkipFinishRunnable(SplashAdView view) {
        this.splashView = view;
    }

    @Override
    public void run() {
        ((SplashAd) ((MobiusSplashAdapter) this.splashView.controller).listener).jumpToMain();
    }
}
