/*
 * Handles a click on the reward video ad: it attaches the activity's tracker to the ad instance,
 * records the click on the activity, lets ClickHandler act on the activity's ad data, and then
 * closes the ad.
 */
package app.ad.render;

import android.view.View;

import ad.core.AdInstance;
import ad.core.ClickHandler;

import cn.net.nianxiang.mobius.ad.views.NxRewardVideoActivity;

/**
 * 点击广告后处理点击并关闭广告.
 */
public class RewardCloseClickListener implements View.OnClickListener {

  public final NxRewardVideoActivity activity;
  public final AdInstance response;

  public RewardCloseClickListener(NxRewardVideoActivity activity, AdInstance response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public void onClick(View v) {
    // A null response skips only the tracker hand-off; recording, handling and closing still run.
    if (response != null) {
      response.tracker = NxRewardVideoActivity.getTracker(activity);
    }
    NxRewardVideoActivity.onAdClicked(activity);
    ClickHandler handler = ClickHandler.getInstance();
    handler.handleClick(activity, NxRewardVideoActivity.getAdData(activity));
    NxRewardVideoActivity.closeAd(activity);
    // closeAd 不会正常返回
    throw null;
  }

}
