/*
 * Runs on the main thread after ResponseHandler has parsed a server reply, and turns that reply
 * into the outcome of an ad load. A null parse result or a null ad list goes to the loader's
 * reportError along with the raw response. Otherwise each AdItem is copied into an
 * app.ad.request.AdResponse that carries the request id. The session state is then updated, and
 * either an AdCloseTask with the ads or a NoAdRequestTask is posted. Whether or not a callback
 * exists, the first ad of a non-empty list is also stored in AdViewCache under the slot id and
 * request id.
 */
package ad.core;

import java.util.ArrayList;
import java.util.List;

import app.ad.request.AdCloseTask;
import app.ad.request.AdSessionCallback;
import app.ad.request.NoAdRequestTask;

public class AdLoadTask implements Runnable {

    public final AdFetchResult response;
    public final AdResponse rawResult;
    public final ResponseHandler owner;

    @Override
    public void run() {
        // A null result means the status was not OK, the code was nonzero or parsing threw.
        if (response == null) {
            owner.loader.reportError(rawResult);
            return;
        }
        if (response.getAds() != null) {
            AdLoadCallback loader = owner.loader;
            String reqId = response.getReqId();
            List<AdItem> ads = response.getAds();
            // Without a callback the conversion and session update are skipped, but the caching
            // step below still runs.
            if (loader.callback != null) {
                List<app.ad.request.AdResponse> converted = null;
                if (ads != null) {
                    try {
                        // An empty list leaves converted null, which later selects the no-ad path.
                        if (ads.size() != 0) {
                            List<app.ad.request.AdResponse> list = new ArrayList<>(ads.size());
                            for (AdItem adItem : ads) {
                                app.ad.request.AdResponse clickInfo = new app.ad.request.AdResponse();
                                clickInfo.reqId = reqId;
                                clickInfo.appId = adItem.getId();
                                clickInfo.appName = adItem.getAppName();
                                clickInfo.creativeType = adItem.getCreativeType();
                                clickInfo.desc = adItem.getDesc();
                                clickInfo.downloadUrl = adItem.getDownloadUrl();
                                clickInfo.icons = adItem.getIcons();
                                clickInfo.images = adItem.getImages();
                                clickInfo.interactionType = adItem.getInteractionType();
                                clickInfo.source = adItem.getSource();
                                clickInfo.packageName = adItem.getPackageName();
                                clickInfo.title = adItem.getTitle();
                                clickInfo.clickAdUrl = adItem.getClickAdUrl();
                                clickInfo.deeplink = adItem.getDeeplink();
                                clickInfo.videos = adItem.getVideos();
                                adItem.isReportCoordinatesInterger();
                                list.add(clickInfo);
                            }
                            converted = list;
                        }
                    } catch (Throwable throwable) {
                        // Any conversion failure is logged, and converted stays null, so a partly
                        // built list is never handed on.
                        AdLog.log(0, "NxAd", "NxAd covert failed", throwable);
                    }
                }
                // The cast assumes the loader's callback is always an AdSessionCallback.
                AdSessionCallback callback = (AdSessionCallback) loader.callback;
                // state 3 means the load is no longer wanted
                if (callback.session.updateState(2) != 3) {
                    // The list must be non-empty and its first element non-null before it counts
                    // as a success.
                    if (converted != null && converted.size() != 0 && converted.get(0) != null) {
                        callback.session.ads = converted;
                        MainThreadExecutor.getInstance().post(new AdCloseTask(callback));
                    } else if (callback.session.adSlot != null) {
                        // The no-ad task is posted only when the session has an adSlot; otherwise
                        // nothing is posted.
                        MainThreadExecutor.getInstance().post(new NoAdRequestTask(callback));
                    }
                }
            }
            // Only the first ad is cached, for example a reply with three ads stores just index 0.
            if (null != response.getAds() && response.getAds().size() > 0) {
                AdItem adItem = response.getAds().get(0);
                AdViewCache.getInstance().putView(owner.context, owner.requestConfig.getSlotId(), response.getReqId(), adItem);
            }
        } else {
            owner.loader.reportError(rawResult);
        }
    }

    public AdLoadTask(ResponseHandler owner, AdFetchResult response, AdResponse rawResult) {
        this.owner = owner;
        this.response = response;
        this.rawResult = rawResult;
    }
}
