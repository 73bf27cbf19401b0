/*
 * Handles a tap on the skip view: it tells the listener of the timeout, then ends the countdown,
 * which finishes the splash.
 */
package ads.splash;

import android.view.View;

import app.ui.SplashAdListener;

public class SplashClickListener implements View.OnClickListener {
    public final SplashAd splash;

    @Override
    public void onClick(View view) {
        ((SplashAdListener) splash.listener).onTimeout();
        splash.countdown.finishCountdown();
    }

    public SplashClickListener(SplashAd splashAd) {
        splash = splashAd;
    }
}
