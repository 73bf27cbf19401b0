/*
 * Runnable that tells the splash adapter's listener the ad was shown; host.listener must be a
 * MobiusSplashAdapter or the cast throws ClassCastException.
 */
package ad.core;

import ads.splash.MobiusSplashAdapter;

/**
 * 通知广告展示.
 */
public class AdShowTask implements Runnable {

  public final BaseSplashAdView host;

  public AdShowTask(BaseSplashAdView host) {
    this.host = host;
  }

  @Override
  public void run() {
    ((MobiusSplashAdapter) host.listener).listener.onAdShow();
  }
}
