/*
 * Forwards each download-complete broadcast's id to AdDownloader, which reports the ad and opens
 * the file.
 */
package ad.core;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广告下载完成广播接受
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    // A missing extra yields -1, which matches no tracked ad, so nothing is reported for it.
    long complete_download_id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
    AdDownloader.getInstance().openDownloadedFile(context, complete_download_id);
  }
}
