/*
 * Holds one ad's model data and its fetched configuration, plus a set of lifecycle flags that make
 * each tracking report fire once. Every report method checks and sets its own flag under the
 * instance lock, then posts an AdEventTask carrying this instance to the shared background
 * handler, so the event work runs later on that handler's thread. loadDownloadUrl resolves the
 * real click target for ads of interaction type 6 through an asynchronous OkHttp GET.
 * DownloadUrlCallback then stores the parsed result in config and rewrites the data's click URL,
 * which getLandingUrl reads back.
 */
package ad.core;

import android.content.Context;

import java.lang.ref.WeakReference;

import okhttp3.Request;

public class AdInstance {

    // 广告模型数据
    public AdItem data;

    // 广告配置信息
    public ApiResult config;

    // 生命周期
    public boolean shown;         // 展示

    public TouchParams tracker;
    public TouchTracker extras;

    // 视频播放相关标志位
    public boolean videoPlaying;
    public boolean videoPlay25;   // 进度 25%
    public boolean videoPlay50;   // 进度 50%
    public boolean videoPlay75;   // 进度 75%

    // 视频加载相关标志位
    public boolean videoLoadedSuccess;  // 视频加载成功
    public boolean videoLoadedFail;     // 视频加载失败

    // 生命周期
    public boolean clicked;       // 点击

    // 生命周期
    public boolean videoCompleted;    // 播放完成

    // 生命周期
    public boolean dlOpened;      // 打开下载链接
    public boolean dlFailed;      // 打开下载链接失败

    // 生命周期
    public boolean downloading;   // 下载
    public boolean downloaded;    // 下载完成
    public boolean installing;    // 安装
    public boolean installed;     // 安装完成

    // 广告状态
    public AdStateHolder state;

    /**
     * Starts with every lifecycle flag cleared and a fresh AdStateHolder. The state is moved to
     * LOADED only when ad data is present, so null data leaves whatever state AdStateHolder starts
     * with.
     */
    public AdInstance(Context context, String id, String ecpm, AdItem data) {
        new WeakReference<>(context);
        this.data = data;
        this.shown = false;
        this.clicked = false;
        this.dlOpened = false;
        this.dlFailed = false;
        this.downloading = false;
        this.downloaded = false;
        this.installing = false;
        this.installed = false;
        this.videoPlaying = false;
        this.videoPlay25 = false;
        this.videoPlay50 = false;
        this.videoPlay75 = false;
        this.videoCompleted = false;
        this.videoLoadedSuccess = false;
        this.videoLoadedFail = false;
        this.state = new AdStateHolder(this);
        if (null != this.data) {
            this.state.state = AdStateHolder.AdState.LOADED;
        }
    }

    /**
     * When there is no data or the interaction type is anything but 6, it does nothing and calls
     * neither listener nor completion. Otherwise the callback receives the outcome, either on the
     * OkHttp thread after the request or synchronously on the caller's thread if building or
     * enqueuing throws.
     */
    public void loadDownloadUrl(final app.ad.request.AdResponse listener, Runnable completion) {
        if (null == data) {
            return;
        }
        if (data.getInteractionType() != 6) {
            return;
        }
        String url = data.getClickAdUrl();
        // Passing null makes fallbackUserAgent return the value cached by AdUtils.initUserAgent.
        // If that has not run yet the value is null, addHeader throws, and the catch below hands
        // the callback a failed response.
        String userAgent = AdUtils.fallbackUserAgent(null);
        DownloadUrlCallback callback = new DownloadUrlCallback(this, listener, completion);
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.removeHeader("User-Agent");
            builder.addHeader("User-Agent", userAgent);
            // The "get" tag is neither "img" nor "event", so AdResponse parses the body as JSON,
            // which DownloadUrlCallback reads from response.data.
            builder.tag("get");
            Request request = builder.build();
            ResponseCallbackAdapter adapter = new ResponseCallbackAdapter(callback);
            if (AdLog.enabled) {
                AdLog.log(2, "NxAd", "AsyncGet " + url);
            }
            HttpHelper.getClient().newCall(request).enqueue(adapter);
        } catch (Throwable t) {
            if (AdLog.enabled) {
                AdLog.log(2, "NxAd", "AsyncGet exception: ", t);
            }
            // The wrapped Throwable yields status OKHTTP_ERROR, which DownloadUrlCallback ignores,
            // so completion does not run on this path.
            callback.onResult(new AdResponse(t));
        }
    }

    /**
     * Stays null until config holds data with a destination link, for example after a successful
     * loadDownloadUrl round trip.
     */
    public String getLandingUrl() {
        if (null != config && null != config.getData() && null != config.getData().getDstlink()) {
            return config.getData().getDstlink();
        }
        return null;
    }

    // 广告状态上报
    public void reportShown() {
        // Checking and setting the flag inside one lock makes concurrent callers post at most one
        // SHOW task per instance. Later calls are ignored, and nothing in this class resets the
        // flag.
        synchronized (this) {
            if (!shown) {
                shown = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.SHOW, this));
            }
        }
    }

    public void reportClick() {
        synchronized (this) {
            if (!clicked) {
                clicked = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.CLICK, this));
            }
        }
    }

    public void reportDlOpened() {
        synchronized (this) {
            if (!dlOpened) {
                dlOpened = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.DL_OPEN, this));
            }
        }
    }

    public void reportDlFailed() {
        synchronized (this) {
            if (!dlFailed) {
                dlFailed = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.DL_FAIL, this));
            }
        }
    }

    public void reportDownloading() {
        synchronized (this) {
            if (!downloading) {
                downloading = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.DOWNLOAD, this));
            }
        }
    }

    public void reportDownloaded() {
        synchronized (this) {
            if (!downloaded) {
                downloaded = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.DOWNLOADED, this));
            }
        }
    }

    public void reportInstalling() {
        synchronized (this) {
            if (!installing) {
                installing = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.INSTALL, this));
            }
        }
    }

    public void reportInstalled() {
        synchronized (this) {
            if (!installed) {
                installed = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.INSTALLED, this));
            }
        }
    }

    public void reportVideoPlay() {
        synchronized (this) {
            if (!videoPlaying) {
                videoPlaying = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.VIDEO_PLAY, this));
            }
        }
    }

    /**
     * Progress milestones are tracked independently. Reporting 75% does not mark 25% or 50%, so
     * the player must call each milestone it wants reported.
     */
    public void reportVideoPlay25() {
        synchronized (this) {
            if (!videoPlay25) {
                videoPlay25 = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.VIDEO_PLAY_25_PERCENT, this));
            }
        }
    }

    public void reportVideoPlay50() {
        synchronized (this) {
            if (!videoPlay50) {
                videoPlay50 = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.VIDEO_PLAY_50_PERCENT, this));
            }
        }
    }

    public void reportVideoPlay75() {
        synchronized (this) {
            if (!videoPlay75) {
                videoPlay75 = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.VIDEO_PLAY_75_PERCENT, this));
            }
        }
    }

    /**
     * Success and failure use separate flags, so one instance can report both a load success and a
     * load failure, each once.
     */
    public void reportVideoLoadedSuccess() {
        synchronized (this) {
            if (!videoLoadedSuccess) {
                videoLoadedSuccess = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.VIDEO_LOADED_SUCCESS, this));
            }
        }
    }

    public void reportVideoLoadedFail() {
        synchronized (this) {
            if (!videoLoadedFail) {
                videoLoadedFail = true;
                BackgroundHandler.getInstance().handler.post(
                        new AdEventTask(AdEventTask.AdAction.VIDEO_LOADED_FAIL, this));
            }
        }
    }
}
