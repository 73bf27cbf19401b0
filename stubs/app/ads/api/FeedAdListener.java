// Stand-in for the ad SDK's feed-ad listener (the SDK is not served by any registry).
package app.ads.api;

import java.util.List;

public interface FeedAdListener {
    void onAdLoaded(FeedAdItem adItem);

    void onAdsLoaded(List<FeedAdItem> ads);

    void onAdRenderFailed(FeedAdItem adItem, AdErrorCode errorCode);

    void onAdClicked();

    void onAdShow();

    void onAdError(AdErrorCode errorCode);
}
