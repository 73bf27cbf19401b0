/*
 * Loads Google native ads for a feed placement and collects them in a list. load checks the host
 * activity and builds an AdLoader that passes each ad to this object's onNativeAdLoaded. It then
 * clears earlier results and starts the request. Each ad that arrives is appended to nativeAds.
 */
package ad.loader;

import android.app.Activity;

import app.ads.api.feed.AggrFeedAdController;
import app.ads.api.feed.FeedExpressAd;
import app.ads.api.AdErrorCode;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

public class NativeAdProvider extends FeedExpressAd implements NativeAd.OnNativeAdLoadedListener {
    public AdLoader adLoader;

    public List<NativeAd> nativeAds = new ArrayList<>();

    public NativeAdProvider(Activity activity, String placeId, AggrFeedAdController listener, AggrFeedAdController loader, float width, float height) {
        super(activity, placeId, listener, loader, width, height);
    }

    @Override
    public void load() {
        // A missing or finishing activity ends the load with ERROR_NOACTIVITY before any request
        // is built.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            listener.onLoadError(AdErrorCode.ERROR_NOACTIVITY);
            return;
        }

        // 构建广告加载器
        AdLoader.Builder builder = new AdLoader.Builder(activityRef.get(), placeId);
        adLoader = builder.forNativeAd(this)
                .withAdListener(new NativeAdListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        // 清空之前的广告列表
        nativeAds.clear();

        // 加载广告
        adLoader.loadAds(new AdRequest.Builder().build(), adType);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        nativeAds.add(nativeAd);
    }
}
