/*
 * Starts the reward video once the MediaPlayer is prepared: it shows the video layout, sets
 * tracker playStatus to 0, picks crop-to-fill scaling, stores a new RewardProgressTask on the
 * activity, reports load success, posts the first tick unless playback is already finished, and
 * reports play start. RewardProgressTask reposts the stored task and RewardVideoErrorListener
 * cancels it, so both act on this one instance.
 */
package app.ad.render;

import android.media.MediaPlayer;
import android.view.View;

import ad.core.AdTracker;
import ad.core.MainThreadExecutor;

import cn.net.nianxiang.mobius.ad.views.NxRewardVideoActivity;

/**
 * 视频播放监听.
 */
public class RewardVideoPreparedListener implements MediaPlayer.OnPreparedListener {

  public final NxRewardVideoActivity activity;

  public RewardVideoPreparedListener(NxRewardVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(MediaPlayer mMediaPlayer) {
    NxRewardVideoActivity.getVideoLayout(activity).setVisibility(View.VISIBLE);
    NxRewardVideoActivity.getTracker(activity).playStatus = 0;
    // 设置视频缩放模式：裁剪填充
    mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

    NxRewardVideoActivity.setProgressTask(activity, new RewardProgressTask(this));

    AdTracker.getInstance().reportVideoLoadedSuccess(NxRewardVideoActivity.getAdData(activity).reqId,
        NxRewardVideoActivity.getAdData(activity).appId);
    // With a delay of 0 the first tick still runs from the handler's queue rather than inside this
    // method.
    if (!NxRewardVideoActivity.isPlayFinished(activity)) {
      MainThreadExecutor.InstanceHolder.INSTANCE.handler
          .postDelayed(NxRewardVideoActivity.getProgressTask(activity), 0);
    }

    AdTracker.getInstance().reportVideoPlay(NxRewardVideoActivity.getAdData(activity).reqId,
        NxRewardVideoActivity.getAdData(activity).appId);

  }

}
