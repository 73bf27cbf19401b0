/*
 * Runnable that passes a close to the splash adapter's callback, reached through the session's
 * adSlot, which must be a MobiusSplashAdapter.
 */
package app.ad.request;

import ads.splash.MobiusSplashAdapter;

/**
 * adCloseTask.
 */
public class AdCloseTask implements Runnable {

  public final AdSessionCallback holder;

  public AdCloseTask(AdSessionCallback holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    ((MobiusSplashAdapter) holder.session.adSlot).callback.close();
  }
}
