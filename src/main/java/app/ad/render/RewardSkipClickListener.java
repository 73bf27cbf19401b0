/*
 * Skip-button handler: it closes the reward ad only once playback is marked finished, a flag that
 * RewardProgressTask sets when the countdown reaches zero; earlier clicks do nothing.
 */
package app.ad.render;

import android.view.View;

import cn.net.nianxiang.mobius.ad.views.NxRewardVideoActivity;

/**
 * 点击跳过视频.
 */
public class RewardSkipClickListener implements View.OnClickListener {

  public final NxRewardVideoActivity activity;

  public RewardSkipClickListener(NxRewardVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (NxRewardVideoActivity.isPlayFinished(activity)) {
      // 播放结束后才可关闭广告
      NxRewardVideoActivity.closeAd(activity);
      // closeAd 不会正常返回
      throw null;
    }
  }

}
