/*
 * Handles a MediaPlayer error on the reward video: it logs the failure, sets tracker playStatus to
 * 2, stops the pending progress tick, reports a load failure with the ad's request and app IDs,
 * and closes the ad.
 */
package app.ad.render;

import android.media.MediaPlayer;

import ad.core.AdLog;
import ad.core.AdTracker;
import ad.core.MainThreadExecutor;

import cn.net.nianxiang.mobius.ad.views.NxRewardVideoActivity;

/**
 * 播放视频失败时关闭广告.
 */
public class RewardVideoErrorListener implements MediaPlayer.OnErrorListener {

  public final NxRewardVideoActivity activity;

  public RewardVideoErrorListener(NxRewardVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    AdLog.log(2, "NxAd", "视频播放失败");
    NxRewardVideoActivity.getTracker(activity).playStatus = 2;
    // Removing the progress task keeps RewardProgressTask from running against the failed video;
    // the null check covers an error that arrives before onPrepared has created the task.
    if (NxRewardVideoActivity.getProgressTask(activity) != null) {
      MainThreadExecutor.InstanceHolder.INSTANCE.handler
          .removeCallbacks(NxRewardVideoActivity.getProgressTask(activity));
    }
    AdTracker.getInstance().reportVideoLoadedFail(
        NxRewardVideoActivity.getAdData(activity).reqId,
        NxRewardVideoActivity.getAdData(activity).appId);
    NxRewardVideoActivity.closeAd(activity);
    // closeAd 不会正常返回
    throw null;
  }

}
