/*
 * Handles a click on a splash ad view: once the view has been exposed, it reports the click to the
 * tracker and posts a notice for the ad's listener to the main thread; then it always passes the
 * click to ClickHandler.
 */
package ad.core;

import android.view.View;

/**
 * 响应广告点击事件.
 */
public class AdClickListener implements View.OnClickListener {

  public final BaseSplashAdView ad;

  public AdClickListener(BaseSplashAdView ad) {
    this.ad = ad;
  }

  @Override
  public void onClick(View view) {
    // A click before exposure skips both the report and the notice, but the click handling below
    // still runs.
    if (ad.exposed) {
      //服务端监控
      if (ad.adData != null) {
        AdTracker.getInstance().reportClick(ad.adData.reqId, ad.adData.appId);
      }

      //通知用户
      if (ad.listener != null) {
        MainThreadExecutor.getInstance().post(new AdClickRunnable(ad));
      }
    }
    ClickHandler.getInstance().handleClick(ad.getContext(), ad.adData);
  }


}
