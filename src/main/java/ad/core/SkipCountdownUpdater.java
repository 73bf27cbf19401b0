/*
 * Posted to the skip button to show the remaining whole seconds and, while time remains, pass the
 * milliseconds to the controller's onTick.
 */
package ad.core;

import ads.splash.MobiusSplashAdapter;

public class SkipCountdownUpdater implements Runnable {
    public final SplashAdView view;
    public final int remainingMs;

    public SkipCountdownUpdater(SplashAdView view, int remainingMs) {
        this.view = view;
        this.remainingMs = remainingMs;
    }

    @Override
    public void run() {
        // Integer division truncates, so 1500 ms shows as 1 second.
        this.view.skipButton.setText(String.format("跳过 %d秒", this.remainingMs / 1000));
        if (this.remainingMs > 0) {
            if (this.view.controller != null) {
                ((MobiusSplashAdapter) this.view.controller).onTick(this.remainingMs);
            }
        }
    }
}
