/*
 * Runnable posted by NativeAdRequest.updateState on entering the timeout state; it reports
 * ERROR_TIMEOUT through the splash adapter's callback, with adSlot cast to MobiusSplashAdapter.
 */
package app.ad.request;

import ads.splash.MobiusSplashAdapter;

import app.ads.api.AdErrorCode;

/**
 * AdTimeoutTask.
 */
public class AdTimeoutTask implements Runnable {

  public final NativeAdRequest session;

  public AdTimeoutTask(NativeAdRequest session) {
    this.session = session;
  }

  @Override
  public void run() {
    //通知开发者
    ((MobiusSplashAdapter) session.adSlot).callback.onLoadError(AdErrorCode.ERROR_TIMEOUT);
  }
}
