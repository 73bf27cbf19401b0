package ad.core;

import app.ad.request.NativeAdListener;
import ads.splash.MobiusSplashAdapter;

/**
 * Updates the skip label on the UI thread and reports the tick to the controller.
 */
public class SkipCountdownUpdater implements Runnable {
    public final SplashAdView view;
    public final int remainingMs;

    public SkipCountdownUpdater(SplashAdView view, int cur) {
        this.view = view;
        this.remainingMs = cur;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Integer division truncates. 4000 shows 4 and 1500 shows 1.
        this.view.skipButton.setText(String.format("跳过 %d秒", Integer.valueOf(this.remainingMs / 1000)));
        int i = this.remainingMs;
        // onTick is only forwarded for positive remaining time.
        if (i > 0) {
            NativeAdListener listener = this.view.controller;
            if (listener != null) {
                ((MobiusSplashAdapter) listener).onTick(i);
            }
        }
    }
}
