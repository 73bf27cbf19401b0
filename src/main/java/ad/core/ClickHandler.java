/*
 * Singleton that turns a tap on an ad into an action. It maps the AdResponse interaction type to
 * an OpenType and then opens the external browser, an in-app web page, a deeplink, a direct
 * download or a download flow through the cached AdInstance. Deeplink attempts report success or
 * failure through AdTracker, and they run a fallback runnable when nothing can handle the link.
 * Exceptions from the whole dispatch are logged instead of being thrown to the caller.
 */
package ad.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.ad.request.AdResponse;
import cn.net.nianxiang.mobius.ad.views.NxAdWebActivity;

public class ClickHandler {

    public static ClickHandler instance;

    public static ClickHandler getInstance() {
        if (instance == null) {
            synchronized (ClickHandler.class) {
                if (null == instance) {
                    instance = new ClickHandler();
                }
            }
        }
        return instance;
    }

    public void handleClick(Context context, AdResponse clickInfo) {
        // A null context or null click info ends the call before any work or tracking happens.
        if (context == null || clickInfo == null) {
            return;
        }

        try {
            OpenType openType;
            // Mapping: 3 is a download, 2 an in-app web page, 4 and 5 a deeplink with a web
            // fallback, 6 a download through AdInstance, 13 a deeplink with a web fallback, and
            // any other value, including 0, the browser.
            switch (clickInfo.interactionType) {
                case 3:
                    openType = OpenType.DOWNLOAD;
                    break;
                case 2:
                    openType = OpenType.APP_INNER;
                    break;
                case 4:
                case 5:
                    openType = OpenType.DEEP_APP_INNER;
                    break;
                case 6:
                    openType = OpenType.VISIT_DOWNLOAD;
                    break;
                case 13:
                    openType = OpenType.DEEPLINK;
                    break;
                default:
                    openType = OpenType.BROWSER;
                    break;
            }

            switch (openType) {
                case BROWSER:
                    String url = clickInfo.clickAdUrl;
                    // An empty click URL opens nothing; this case returns without any report.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent = new Intent();
                    // NEW_TASK lets startActivity work when the context is not an Activity, such
                    // as an application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    return;
                case APP_INNER:
                    this.openWebPage(context, clickInfo.clickAdUrl, clickInfo.title);
                    break;
                case DEEP_APP_INNER:
                    // Without a deeplink this case behaves like APP_INNER and opens clickAdUrl in
                    // the in-app page.
                    if (TextUtils.isEmpty(clickInfo.deeplink)) {
                        this.openWebPage(context, clickInfo.clickAdUrl, clickInfo.title);
                    } else {
                        this.openDeeplink(context, clickInfo, new AppOpenTask(this, context, clickInfo));
                    }
                    break;
                case DOWNLOAD:
                    this.handleDownload(context, clickInfo);
                    break;
                case VISIT_DOWNLOAD:
                    // The AdInstance is looked up with the same request id and ad id pair that
                    // AdTracker uses.
                    AdInstance adInstance = AdViewCache.getInstance().getView(clickInfo.reqId, clickInfo.appId);
                    adInstance.loadDownloadUrl(clickInfo, new AppCheckTask(this, context, clickInfo));
                    break;
                case DEEPLINK:
                    this.openDeeplink(context, clickInfo, new ClickFallbackTask(this, context, clickInfo));
                    break;
            }
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd click error", throwable);
        }
    }

    /**
     * Does nothing when the context is null or the URL is empty; the title and link reach
     * NxAdWebActivity as the "web_title" and "web_link" extras.
     */
    public final void openWebPage(Context context, String linkUrl, String linkText) {
        if (context != null && !TextUtils.isEmpty(linkUrl)) {
            Intent intent = new Intent(context, NxAdWebActivity.class);
            intent.putExtra("web_title", linkText);
            intent.putExtra("web_link", linkUrl);
            context.startActivity(intent);
        }
    }

    /**
     * Parses the deeplink as an intent: URI and reports success or failure, running r only on the
     * failure path. A parse exception is logged, and then neither a report is sent nor r is run.
     */
    public final void openDeeplink(final Context context, final AdResponse clickInfo, Runnable r) {
        try {
            Intent intent = Intent.parseUri(clickInfo.deeplink, Intent.URI_INTENT_SCHEME);
            // Adding CATEGORY_BROWSABLE and clearing the component and selector leave the intent
            // to resolve only through browsable intent filters, not a component named in the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // A non-null resolveActivity result means some installed activity can take the intent,
            // so the open is reported before the launch.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AdTracker.getInstance().reportDeeplinkOpen(clickInfo.reqId, clickInfo.appId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                AdTracker.getInstance().reportDeeplinkError(clickInfo.reqId, clickInfo.appId);
                if (r != null) {
                    r.run();
                }
            }
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", "NxAd parse deeplink error", throwable);
        }
    }

    /**
     * Records the downloading state through reportDownloading before the download starts.
     */
    public final void handleDownload(final Context context, final AdResponse clickInfo) {
        // The downloading event is reported before the download is started, so it is sent even if
        // startDownload then fails.
        AdTracker.getInstance().reportDownloading(clickInfo.reqId, clickInfo.appId);
        AdDownloader.getInstance().startDownload(context, clickInfo);
    }
}
