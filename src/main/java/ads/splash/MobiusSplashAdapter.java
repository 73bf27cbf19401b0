/*
 * Splash adapter for the MOBIUS provider that fetches and shows an ad through a NativeAdRequest,
 * which the constructor builds with the screen size. load sends an asynchronous JSON POST, and
 * ResponseHandler takes the reply. show reads the request's ads list and adView, so it relies on
 * the load path having filled them. It then hands the first ad either to banner/native exposure
 * tracking or to an image download handled by ResponseListener. Load failures go to the
 * AdLoadListener given at construction, and show failures go to the SplashAdCallback or to the ad
 * view's reportError.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ad.request.AdResponse;
import app.ad.request.AdTimeoutTimerTask;
import app.ad.request.NativeAdListener;
import app.ad.request.NativeAdRequest;
import app.ads.api.AdErrorCode;
import app.ads.api.event.AdLoadListener;
import app.ads.util.AdCommonUtils;
import ad.config.AdProvider;
import ad.core.AdConfig;
import ad.core.AdUtils;
import ad.core.BaseSplashAdView;
import ad.core.DeviceInfoProvider;
import ad.core.HttpHelper;
import ad.core.ResponseHandler;
import ad.core.ResponseListener;
import ad.core.SlotParams;
import ad.core.UrlParams;
import ad.core.AdLog;
import ad.state.LifecycleStage;
import ad.state.ResultStatus;
import ad.util.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * It is also a NativeAdListener, because the constructor passes this to the request, which lets
 * the request call onTick and onSplashLoadError.
 */
public class MobiusSplashAdapter extends SplashAdapter implements NativeAdListener {
    /**
     * Holds the load state, timer, slot size, fetched ads and ad view that load and show both use.
     */
    public NativeAdRequest mobiusRequest;

    /**
     * Ignores tick callbacks from the request.
     */
    public void onTick(long remainingMs) {
    }

    /**
     * Reports the failure with the provider's code and message, but always hands the loader
     * ERROR_LOAD_ERR, whatever code arrived.
     */
    public void onSplashLoadError(int code, String message) {
        Logger.log(0, "NxAdSDK", "mobius splash load error " + code + " " + message);
        AdCommonUtils.reportAdError(this.placementId, AdProvider.MOBIUS.code, 0, LifecycleStage.AD_LOAD.label, ResultStatus.AD_FAILED.value, code + " " + message);
        this.callback.onLoadError(AdErrorCode.ERROR_LOAD_ERR);
    }

    public MobiusSplashAdapter(Activity activity, ViewGroup viewGroup, String placementId, AdLoadListener adLoadListener, SplashAdCallback splashAdCallback, int timeoutMs, View skipView) {
        super(activity, viewGroup, placementId, adLoadListener, splashAdCallback, timeoutMs, skipView);
        // The full display size in pixels becomes the slot width and height, so a 1080x2340 screen
        // requests a 1080 by 2340 slot.
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        this.mobiusRequest = new NativeAdRequest(activity, viewGroup, this, timeoutMs, skipView, null);
        this.mobiusRequest.slotId = placementId;
        this.mobiusRequest.width = point.x;
        this.mobiusRequest.height = point.y;
    }

    @Override
    public void load() {
        // A missing or finishing activity ends the load at once with ERROR_NOACTIVITY, before the
        // request state changes.
        if (this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
            this.callback.onLoadError(AdErrorCode.ERROR_NOACTIVITY);
            return;
        }
        NativeAdRequest request = this.mobiusRequest;
        Context context = this.activityRef.get();
        // A state of 1 marks a load in flight, and a second call while it is set does nothing.
        if (request.state != 1) {
            request.state = 1;
            // The timeout task is armed before the app id and slot params are checked, so it is
            // scheduled even when those checks fail and only a log line is written.
            request.timer.schedule(new AdTimeoutTimerTask(request), request.timeout);
            if (context != null) {
                try {
                    if (TextUtils.isEmpty(AdCommonUtils.getAppId())) {
                        AdLog.log(0, "NxAd", "load ad failed, appId is not isInitialized");
                    } else {
                        SlotParams slotParams = request.createSlotParams();
                        if (slotParams == null) {
                            AdLog.log(0, "NxAd", "load ad failed, request params is null");
                        } else {
                            // The body has three members, appInfo, device and slot, each turned
                            // into a JSON tree by Gson.
                            Gson gson = new Gson();
                            JsonObject body = new JsonObject();
                            body.add("appInfo", gson.toJsonTree(AdCommonUtils.appInfo));
                            body.add("device", gson.toJsonTree(DeviceInfoProvider.getDeviceInfo(context)));
                            body.add("slot", gson.toJsonTree(slotParams));
                            AdUtils.initUserAgent(context);
                            UrlParams urlParams = new UrlParams();
                            // Each request carries a fresh UUID as reqId and the current time as
                            // reqTs in its URL parameters.
                            String reqId = AdUtils.generateUuid();
                            urlParams.params.put("reqId", String.valueOf(reqId));
                            urlParams.params.put("reqTs", String.valueOf(AdUtils.now()));
                            // The POST returns at once; ResponseHandler receives the request,
                            // context and slot params and handles the reply later.
                            HttpHelper.asyncPost(AdConfig.server + "/api/v1/advert/fetch", AdUtils.fallbackUserAgent(null), urlParams, body,
                                    new ResponseHandler(request, context, slotParams));
                        }
                    }
                } catch (Throwable e) {
                    // Any throwable from building or sending the request is only logged, and this
                    // method raises no load error for it.
                    AdLog.log(0, "NxAd", "NxAd SDK failed to load ad = " + e.toString());
                }
            }
        }
    }

    @Override
    public void show() {
        // Unlike load, a missing activity here is reported through the event listener, not the
        // load callback.
        if (this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
            this.listener.onAdError(AdErrorCode.ERROR_NOACTIVITY);
            return;
        }
        BaseSplashAdView adView = this.mobiusRequest.adView;
        // Only the first fetched ad is shown; an empty ads list makes get(0) throw before any view
        // work.
        AdResponse firstAd = this.mobiusRequest.ads.get(0);
        WeakReference<Context> contextRef = adView.contextRef;
        // Nothing happens when the ad view has no live context.
        if (contextRef != null && contextRef.get() != null) {
            // A plain splash gets a RelativeLayout of MATCH_PARENT size added to the parent to host
            // the creative.
            if (!adView.bannerMode && !adView.nativeMode && adView.parentView != null) {
                adView.adContainer = new RelativeLayout(adView.contextRef.get());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                adView.parentView.addView(adView.adContainer, params);
            }
            adView.adData = firstAd;
            try {
                int code;
                String message;
                // The checks run in order and the first failure wins: no parent view gives 1001, a
                // null first ad gives 1005, and an ad without a non-empty first image URL gives
                // 1002, and each is passed to reportError.
                if (adView.parentView == null) {
                    code = 1001;
                    message = "广告视图不存在";
                } else {
                    AdResponse ad = adView.adData;
                    if (ad == null) {
                        code = 1005;
                        message = "广告内容不存在";
                    } else {
                        // Banner and native ads skip the image download; they register scroll and
                        // layout listeners on the parent and check exposure once right away.
                        if (adView.bannerMode || adView.nativeMode) {
                            adView.parentView.getViewTreeObserver().addOnScrollChangedListener(adView.scrollListener);
                            adView.parentView.getViewTreeObserver().addOnGlobalLayoutListener(adView.layoutListener);
                            BaseSplashAdView.checkExposure(adView);
                            return;
                        }
                        List<String> imageUrls = ad.images;
                        // Only the first image URL is used, and ResponseListener receives the
                        // download result.
                        if (imageUrls != null && imageUrls.size() != 0 && !TextUtils.isEmpty(imageUrls.get(0))) {
                            HttpHelper.asyncGet(imageUrls.get(0), "", new ResponseListener(adView));
                            return;
                        }
                        code = 1002;
                        message = "广告资源错误";
                    }
                }
                adView.reportError(code, message);
            } catch (Exception e) {
                AdLog.log(0, "NxAd", "exception = " + e.toString());
            }
        }
    }
}
