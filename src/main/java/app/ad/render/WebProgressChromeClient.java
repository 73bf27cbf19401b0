/*
 * Drives the loading UI of the ad web page: progress below 100 moves the progress bar, and
 * progress 100 hides the bar and shows the content view.
 */
package app.ad.render;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.net.nianxiang.mobius.ad.views.NxAdWebActivity;

/**
 * 注册WebChromeClient来监听广告加载过程中的交互事件.
 */
public class WebProgressChromeClient extends WebChromeClient {

  public final NxAdWebActivity activity;

  public WebProgressChromeClient(NxAdWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView webView, int newProgress) {
    // With no progress bar, nothing is updated, and the content view is not made visible here
    // either.
    if (NxAdWebActivity.getProgressBar(activity) == null) {
      return;
    }
    if (newProgress == 100) {
      NxAdWebActivity.getProgressBar(activity).setVisibility(View.GONE);

      NxAdWebActivity.getContentView(activity).setVisibility(View.VISIBLE);
    } else {
      NxAdWebActivity.getProgressBar(activity).setProgress(newProgress);
    }

  }


}
