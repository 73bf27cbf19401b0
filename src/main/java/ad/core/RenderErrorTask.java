/*
 * Runnable that casts the host's listener to MobiusSplashAdapter and reports
 * AdErrorCode.ERROR_RENDER_ERR to that adapter's listener when run.
 */
package ad.core;

import ads.splash.MobiusSplashAdapter;

import app.ads.api.AdErrorCode;

/**
 * 通知广告渲染错误.
 */
public class RenderErrorTask implements Runnable {

  public final BaseSplashAdView host;
  /**
   * Error details given by the caller and kept with the host for this task.
   */
  public final int errorCode;
  public final String message;

  public RenderErrorTask(BaseSplashAdView host, int errorCode, String message) {
    this.host = host;
    this.errorCode = errorCode;
    this.message = message;
  }

  @Override
  public void run() {
    //通知开发者
    ((MobiusSplashAdapter) host.listener).listener.onAdError(AdErrorCode.ERROR_RENDER_ERR);
  }
}
