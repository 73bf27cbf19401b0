/*
 * Process-wide singleton that sets up shared SDK state and forwards ad event reports. init turns
 * logging off and stores the user agent. It then seeds AdCommonUtils.sdkState with an unknown GPS
 * type at coordinates 0,0, and registers receivers for download completion and for package install
 * or replace broadcasts. Each report method looks up the AdInstance that AdViewCache holds under
 * the request id and ad id. It returns silently when there is none and otherwise calls the
 * matching report method on it. Any Throwable is logged, not thrown, so callers such as
 * ClickHandler never see tracking errors.
 */
package ad.core;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;

import app.ads.util.AdCommonUtils;

public class AdTracker {

    public static AdTracker instance;

    public static AdTracker getInstance() {
        if (instance == null) {
            synchronized (AdTracker.class) {
                // The second null check inside the lock keeps two racing first callers from each
                // creating an instance.
                if (null == instance) instance = new AdTracker();
            }
        }
        return instance;
    }

    public void init(Application application, String userAgent) {

        AdLog.enabled = false;
        // The application is passed here before the null checks below, so a null application
        // reaches AdUtils.initUserAgent.
        AdUtils.initUserAgent(application);
        // The caller's user agent is stored after AdUtils.initUserAgent runs.
        AdCommonUtils.cachedUserAgent = userAgent;

        AdCommonUtils.sdkState = new AppParams();
        AdCommonUtils.sdkState.setGpsType("unknown");
        AdCommonUtils.sdkState.setLat(0.0);
        AdCommonUtils.sdkState.setLng(0.0);

        // Receivers are registered only when an application is given; with a null application they
        // are created but never registered.
        DownloadCompleteReceiver dataReceiver = new DownloadCompleteReceiver();
        if (application != null) {
            application.registerReceiver(dataReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        AppInstallReceiver appInstallReceiver = new AppInstallReceiver();
        if (application != null) {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // The "package" data scheme is needed because the package-added and package-replaced
            // broadcasts carry a package: URI.
            intentFilter.addDataScheme("package");
            application.registerReceiver(appInstallReceiver, intentFilter);
        }
    }

    /**
     * Report exposure action
     */
    public void reportExposure(String caId, String adId) {
        // The request id and ad id must match the pair used when the ad was cached, or the lookup
        // returns null and nothing is reported.
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportShown();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track exposure action", throwable);
        }
    }

    /**
     * Report click action
     */
    public void reportClick(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportClick();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track click action", throwable);
        }
    }

    /**
     * Report deeplink open
     */
    public void reportDeeplinkOpen(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportDlOpened();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track deeplink action", throwable);
        }
    }

    /**
     * Forwards an installing event to the cached AdInstance, with the same lookup and catch-all as
     * the other report methods.
     */
    public void reportInstalling(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportInstalling();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track deeplink(fail) action", throwable);
        }
    }

    /**
     * Forwards an installed event to the cached AdInstance.
     */
    public void reportInstalled(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportInstalled();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track deeplink(fail) action", throwable);
        }
    }

    /**
     * ClickHandler.handleDownload calls this before AdDownloader.startDownload, so the downloading
     * event is sent before any download work begins.
     */
    public void reportDownloading(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportDownloading();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track deeplink(fail) action", throwable);
        }
    }

    /**
     * Forwards a downloaded event to the cached AdInstance.
     */
    public void reportDownloaded(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportDownloaded();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track deeplink(fail) action", throwable);
        }
    }

    /**
     * ClickHandler.openDeeplink calls this when no activity resolves the deeplink, just before it
     * runs the fallback runnable.
     */
    public void reportDeeplinkError(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportDlFailed();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track deeplink(fail) action", throwable);
        }
    }

    /**
     * Each of the three quartile methods (25, 50, 75) forwards only its own progress event and
     * does not report earlier quartiles.
     */
    public void reportVideoPlay25(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportVideoPlay25();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track video start action", throwable);
        }
    }

    public void reportVideoPlay50(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportVideoPlay50();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track video start action", throwable);
        }
    }

    public void reportVideoPlay75(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportVideoPlay75();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track video start action", throwable);
        }
    }

    /**
     * Forwards the video play event to the cached AdInstance.
     */
    public void reportVideoPlay(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportVideoPlay();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track video start action", throwable);
        }
    }

    /**
     * Forwards a video-loaded event to the cached AdInstance.
     */
    public void reportVideoLoadedSuccess(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportVideoLoadedSuccess();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track video completion action", throwable);
        }
    }

    /**
     * Forwards a video load failure to the cached AdInstance.
     */
    public void reportVideoLoadedFail(String caId, String adId) {
        try {
            AdInstance asv = AdViewCache.getInstance().getView(caId, adId);
            if (null == asv) {
                return;
            }
            asv.reportVideoLoadedFail();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd SDK failed to track video completion action", throwable);
        }
    }
}
