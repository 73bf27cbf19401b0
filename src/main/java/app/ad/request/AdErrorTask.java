/*
 * Runnable that sends a load error with the stored code and message to the splash adapter of the
 * callback's request session; adSlot must be a MobiusSplashAdapter for the cast to work.
 */
package app.ad.request;

import ads.splash.MobiusSplashAdapter;

/**
 * adErrorTask.
 */
public class AdErrorTask implements Runnable {

  public final AdSessionCallback holder;
  public final int code;
  public final String message;

  public AdErrorTask(AdSessionCallback holder, int code, String message) {
    this.holder = holder;
    this.code = code;
    this.message = message;
  }

  @Override
  public void run() {
    ((MobiusSplashAdapter) holder.session.adSlot).onSplashLoadError(code, message);
  }


}
