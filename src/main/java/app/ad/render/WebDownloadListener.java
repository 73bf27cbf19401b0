/*
 * Handles a WebView download request: when the activity allows downloads, it opens the URL through
 * a browsable ACTION_VIEW intent so that another app handles the file.
 */
package app.ad.render;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.net.nianxiang.mobius.ad.views.NxAdWebActivity;

/**
 * 监听WebView下载，拉起浏览器去下载文件.
 */
public class WebDownloadListener implements DownloadListener {

  public final NxAdWebActivity activity;

  public WebDownloadListener(NxAdWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition,
      String mimetype, long contentLength) {
   if (NxAdWebActivity.isDownloadAllowed(activity)) {
     Intent intent = new Intent(Intent.ACTION_VIEW);
     Uri uri = Uri.parse(url);
     intent.addCategory(Intent.CATEGORY_BROWSABLE);
     intent.setData(uri);
     activity.startActivity(intent);
    }

    // The download flag is set to true after every request, allowed or not; WebLinkViewClient
    // clears it when it launches a deep link.
    NxAdWebActivity.setDownloadFlag(activity, true);
  }
}
