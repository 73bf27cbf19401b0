/*
 * Handles the skip button: it stops the countdown and asks the splash controller to leave for the
 * main screen.
 */
package ad.core;

import android.view.View;

import app.ad.request.NativeAdListener;
import ads.splash.SplashAd;
import ads.splash.MobiusSplashAdapter;

public class SkipClickListener implements View.OnClickListener {
    public final SplashAdView splashView;

    public SkipClickListener(SplashAdView view) {
        this.splashView = view;
    }

    @Override
    public void onClick(View v) {
        // Stopping first makes any later tick return at once, so no new label updates or finish
        // task are posted after the skip.
        this.splashView.countdown.stop();
        NativeAdListener controller = this.splashView.controller;
        // Assumes the controller is a MobiusSplashAdapter wrapping a SplashAd.
        if (controller != null) {
            ((SplashAd) ((MobiusSplashAdapter) controller).listener).jumpToMain();
        }
    }
}
