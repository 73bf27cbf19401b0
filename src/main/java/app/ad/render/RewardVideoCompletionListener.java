/*
 * Closes the reward ad as soon as the MediaPlayer reports that playback completed; unlike the
 * countdown path in RewardProgressTask, it sets no finished flag or tracker field first.
 */
package app.ad.render;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;

import cn.net.nianxiang.mobius.ad.views.NxRewardVideoActivity;

/**
 * 完成播放视频,关闭广告.
 */
public class RewardVideoCompletionListener implements MediaPlayer.OnCompletionListener {

  public final NxRewardVideoActivity activity;

  public RewardVideoCompletionListener(NxRewardVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public void onCompletion(MediaPlayer p) {
    NxRewardVideoActivity.closeAd(activity);
    // closeAd 不会正常返回
    throw null;
  }

}
