/*
 * Runnable that reports a no-ad result to the splash adapter as load error 1006 with its message,
 * reaching the adapter through the callback session's adSlot.
 */
package app.ad.request;

import ads.splash.MobiusSplashAdapter;

/**
 * 通知服务端没有广告返回.
 */
public class NoAdRequestTask implements Runnable {

  public final AdSessionCallback holder;

  public NoAdRequestTask(AdSessionCallback holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    //通知开发者
    ((MobiusSplashAdapter) holder.session.adSlot).onSplashLoadError(1006, "未请求到广告");
  }

}
