// Stand-in for the ad SDK's splash/banner listener (the SDK is not served by any registry).
package app.ads.api;

public interface BannerAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdError(AdErrorCode errorCode);
}
