/*
 * On each broadcast, walks AdDownloader's pendingInstalls and asks PackageManager about each
 * package. The first one found installed is reported and removed, so one broadcast settles at most
 * one ad.
 */
package ad.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInstallReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    AdDownloader adDownloader = AdDownloader.getInstance();

    // 找到第一个已安装的待安装广告并上报
    for (app.ad.request.AdResponse info : adDownloader.pendingInstalls) {

      if (info == null || info.getPackageName().isEmpty()) {
        continue;
      }

      try {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(info.getPackageName(), 0);
        ApplicationInfo appInfo = packInfo.applicationInfo;
        if (appInfo == null) {
          continue;
        }
        String tmpName = appInfo.packageName;

        if (tmpName != null) {
          AdTracker.getInstance().reportInstalled(info.reqId, info.appId);
          adDownloader.pendingInstalls.remove(info);
          break;
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
  }
}
