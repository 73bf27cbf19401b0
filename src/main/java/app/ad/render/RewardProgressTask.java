/*
 * Progress tick for the reward video: it shows the countdown, copies duration and position into
 * the tracker, ends the ad when no whole second is left, updates the countdown text, reports the
 * 25/50/75 percent milestones once each, and reposts the activity's stored progress task every 500
 * ms until playback is marked finished. RewardVideoPreparedListener creates the task and posts the
 * first tick; per-activity flags record which milestones were already sent.
 */
package app.ad.render;

import android.view.View;

import ad.core.AdTracker;
import ad.core.MainThreadExecutor;

import cn.net.nianxiang.mobius.ad.views.NxRewardVideoActivity;

/**
 * 处理视频播放视频中的交互事件.
 */
public class RewardProgressTask implements Runnable {

  public final RewardVideoPreparedListener holder;

  public RewardProgressTask(RewardVideoPreparedListener holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    //显示倒计时
    NxRewardVideoActivity.getCountdownView(holder.activity).setVisibility(View.VISIBLE);

    int duration = NxRewardVideoActivity.getVideoView(holder.activity).getDuration();

    NxRewardVideoActivity.setCurrentPosition(holder.activity,
        NxRewardVideoActivity.getVideoView(holder.activity).getCurrentPosition());

    // The tracker gets whole seconds, truncated: a duration of 15800 ms becomes 15.
    NxRewardVideoActivity.getTracker(holder.activity).duration = duration / 1000;
    NxRewardVideoActivity.getTracker(holder.activity).position =
        NxRewardVideoActivity.getCurrentPosition(holder.activity) / 1000;

    // A negative duration ends this tick right after the tracker update, and no further tick is
    // posted.
    if (duration < 0) {
      return;
    }

    // Remaining whole seconds, truncated toward zero: duration 30000 and position 29500 give 0, so
    // the ad closes with up to 999 ms of video left.
    int timer = (duration - NxRewardVideoActivity.getCurrentPosition(holder.activity)) / 1000;

    // The finished flag is set before closing, which is what lets RewardSkipClickListener close
    // the ad.
    if (timer == 0) {
      NxRewardVideoActivity.setPlayFinished(holder.activity, true);
      NxRewardVideoActivity.getTracker(holder.activity).finished = 1;
      NxRewardVideoActivity.closeAd(holder.activity);
      // closeAd 不会正常返回
      throw null;
    }

    // The countdown shows the same remaining seconds, e.g. 12 for 12400 ms left.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("").append(
        (duration - NxRewardVideoActivity.getCurrentPosition(holder.activity)) / 1000);
    NxRewardVideoActivity.getCountdownView(holder.activity).setText(stringBuilder.toString());

    // Percent played, truncated: position 7600 of 30000 gives 25; the multiply comes before the
    // divide, so position * 100 must stay within int range.
    int progress = NxRewardVideoActivity.getCurrentPosition(holder.activity) * 100 / duration;
    // Progress 0, under one percent, skips all milestone checks.
    if (progress != 0) {
      // 上报服务端监控数据
      if (!NxRewardVideoActivity.isFirstQuartileReported(holder.activity)
          && progress >= 25 && progress < 50) {
        AdTracker.getInstance().reportVideoPlay25(
            NxRewardVideoActivity.getAdData(holder.activity).reqId,
            NxRewardVideoActivity.getAdData(holder.activity).appId);
        NxRewardVideoActivity.setFirstQuartileReported(holder.activity, true);
      }

      if (!NxRewardVideoActivity.isMidpointReported(holder.activity)
          && progress >= 50 && progress < 75) {
        NxRewardVideoActivity.setMidpointReported(holder.activity, true);
        AdTracker.getInstance().reportVideoPlay50(
            NxRewardVideoActivity.getAdData(holder.activity).reqId,
            NxRewardVideoActivity.getAdData(holder.activity).appId);
      }

      if (!NxRewardVideoActivity.isThirdQuartileReported(holder.activity)
          && progress >= 75 && progress < 100) {
        NxRewardVideoActivity.setThirdQuartileReported(holder.activity, true);
        AdTracker.getInstance().reportVideoPlay75(
            NxRewardVideoActivity.getAdData(holder.activity).reqId,
            NxRewardVideoActivity.getAdData(holder.activity).appId);
      }
    }
    // Schedules the next tick 500 ms later on the main handler; once the finished flag is set the
    // chain stops.
    if (!NxRewardVideoActivity.isPlayFinished(holder.activity)) {
      MainThreadExecutor.InstanceHolder.INSTANCE
          .handler.postDelayed(NxRewardVideoActivity.getProgressTask(holder.activity),
          500L);
    }
  }

}
