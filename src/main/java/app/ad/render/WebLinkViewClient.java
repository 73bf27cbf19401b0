/*
 * Lets the ad landing page open other apps: a URL that does not start with "http" is launched as
 * an ACTION_VIEW intent in a new task and the WebView does not load it, while http and https URLs
 * load in the WebView as usual. The two page callbacks are overridden with empty bodies.
 */
package app.ad.render;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.net.nianxiang.mobius.ad.views.NxAdWebActivity;

/**
 * 定制WebViewClient来处理广告落地页拉起第三方应用的情况.
 */
public class WebLinkViewClient extends WebViewClient {

  public final NxAdWebActivity activity;

  public WebLinkViewClient(NxAdWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
  }


  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (!url.startsWith("http")) {
      try {
        //访问深度链接，拉起第三方应用.
        Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Only a successful launch clears the download flag.
        NxAdWebActivity.setDownloadFlag(activity, false);
        return true;
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
    return false;
  }
}
