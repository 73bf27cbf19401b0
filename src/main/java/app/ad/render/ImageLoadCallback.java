/*
 * Receives an image download result and, only for status OK, hands the response to an
 * ImageDecodeTask through the main-thread executor; results with any other status are ignored.
 */
package app.ad.render;

import android.widget.ImageView;

import ad.core.AdCallback;
import ad.core.AdLog;
import ad.core.MainThreadExecutor;
import ad.core.NetResponse;

import cn.net.nianxiang.mobius.ad.views.NxRewardVideoActivity;

/**
 * 响应加载图片状态.
 */
public class ImageLoadCallback implements AdCallback {

  public final ImageView imageView;

  public ImageLoadCallback(NxRewardVideoActivity activity, ImageView imageView) {
    this.imageView = imageView;
  }

  @Override
  public void onResult(NetResponse data) {
    if (NetResponse.Status.OK == data.status) {
      // Any Throwable thrown by the run call is logged at level 2 under tag NxAd instead of
      // reaching the caller.
      try {
        // 切换到UI线程
        MainThreadExecutor.InstanceHolder.INSTANCE.run(new ImageDecodeTask(this, data));
      } catch (Throwable e) {
        AdLog.log(2, "NxAd", "加载图片错误", e);
      }
    }
  }

}
