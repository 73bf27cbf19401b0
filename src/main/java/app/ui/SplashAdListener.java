/*
 * Handles splash banner-ad callbacks: a shown ad sends an analytics event, and an ad error is
 * logged and then moves the splash activity on to its next step.
 */
package app.ui;

import com.umeng.analytics.MobclickAgent;

import org.pelbevia.rewind.SplashActivity;

import app.ads.api.AdErrorCode;
import app.ads.api.BannerAdListener;
import app.util.DebugLog;

public class SplashAdListener implements BannerAdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        MobclickAgent.onEvent(activity, "splash_ad_show");
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdError(AdErrorCode adCodeID) {
        DebugLog.log(" splash  " + adCodeID.errorMsg);
        // An error moves the splash on at once, while the timeout and progress callbacks do
        // nothing.
        SplashActivity.goNext(activity);
    }

    public void onTimeout() {
    }

    public void onProgress(int progress) {
    }
}
