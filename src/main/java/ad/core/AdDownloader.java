/*
 * Runs ad app downloads through the system DownloadManager and follows them through to
 * installation. startDownload picks the ad's URL, skips it if an in-flight download already uses
 * the same URL, enqueues it, and records the returned id in downloadIds and tasksById. When the
 * completion broadcast hands that id to openDownloadedFile, the id leaves downloadIds and the ad
 * is reported as downloaded and installing. The ad then moves to pendingInstalls and the file is
 * opened; AppInstallReceiver later drains pendingInstalls. The collections are concurrent because
 * broadcasts and callers can reach them from different threads.
 */
package ad.core;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 下载广告处理类
 */
public class AdDownloader {

  public static AdDownloader instance;
  /**
   * Holds ids that were enqueued but not yet opened; startDownload scans these to refuse a second
   * download of the same URL.
   */
  public ConcurrentLinkedQueue<Long> downloadIds = new ConcurrentLinkedQueue<>();
  public ConcurrentHashMap<Long, app.ad.request.AdResponse> tasksById = new ConcurrentHashMap<>();
  // 已下载完成、等待安装的广告
  public ConcurrentLinkedQueue<app.ad.request.AdResponse> pendingInstalls = new ConcurrentLinkedQueue<>();

  public static synchronized AdDownloader getInstance() {
    if (instance == null) {
      instance = new AdDownloader();
    }
    return instance;
  }

  /**
   * 下载完成后打开已下载的文件
   */
  public void openDownloadedFile(Context context, long id) {
    if (context == null) {
      AdLog.log(0, "AdSdk", "context不应该为空");
      return;
    }
    DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    if (dm == null) {
      AdLog.log(0, "AdSdk", "无法获取download manager");
      return;
    }

    // An id missing from tasksById, such as the receiver's -1 default, skips both reports and the
    // pending-install entry, but the code still tries to open the file.
    app.ad.request.AdResponse target = tasksById.get(id);
    if (target != null) {
      AdTracker.getInstance().reportDownloaded(target.reqId, target.appId);
    }
    downloadIds.remove(id);

    if (target != null) {
      AdTracker.getInstance().reportInstalling(target.reqId, target.appId);
      pendingInstalls.add(target);
    }

    Uri uriForDownloadedFile = dm.getUriForDownloadedFile(id);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Before O the view intent always gets NEW_TASK; from O it instead gets read permission on the
    // content Uri, so the handling app can read the file.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    // Starting an activity from a non-activity context requires NEW_TASK, so an Application
    // context gets it on every version.
    if (context instanceof Application) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.setDataAndType(uriForDownloadedFile, dm.getMimeTypeForDownloadedFile(id));
    context.startActivity(intent);
  }

  /**
   * 通过系统下载管理器下载
   */
  public void startDownload(Context context, app.ad.request.AdResponse appInfo) {
    String urlStr = "";
    if (TextUtils.isEmpty(appInfo.downloadUrl)) {
      urlStr = appInfo.clickAdUrl;
    } else {
      urlStr = appInfo.downloadUrl;
    }

    if (TextUtils.isEmpty(urlStr)) {
      return;
    }

    DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    if (dm == null) {
      AdLog.log(0, "AdSdk", "无法获取download manager");
      return;
    }

    // Dedupe compares effective URLs, so two ads sharing an address download once. A second call
    // returns here while the first id is still in downloadIds; after openDownloadedFile removes
    // that id, the same URL can be enqueued again.
    Iterator<Long> iterator = downloadIds.iterator();
    while (iterator.hasNext()) {
      app.ad.request.AdResponse task = tasksById.get(iterator.next());
      if (task != null && urlStr.equals(TextUtils.isEmpty(task.downloadUrl) ? task.clickAdUrl : task.downloadUrl)) {
        return;
      }
    }

    Uri uri = Uri.parse(urlStr);
    DownloadManager.Request request = new DownloadManager.Request(uri);

    // Android 10 及以上保存到应用私有的外部目录
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // The file is named after the URL's last path segment, so a URL ending in /app.apk is saved
      // as app.apk.
      request.setDestinationUri(
          Uri.fromFile(new File(context.getExternalFilesDir(""), uri.getLastPathSegment())));
    } else {
      request.setDestinationInExternalPublicDir(
          Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
    }

    // 设置允许使用的网络类型
    request.setAllowedNetworkTypes(
        DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

    request.setTitle(uri.getLastPathSegment());
    request.setDescription("正在下载");

    // The id is registered only after enqueue returns it; openDownloadedFile resolves the ad
    // through this map.
    long id = dm.enqueue(request);
    tasksById.put(id, appInfo);
    downloadIds.add(id);
  }
}
