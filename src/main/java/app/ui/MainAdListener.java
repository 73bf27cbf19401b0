/*
 * Handles feed-ad callbacks for the main screen: a loaded batch puts its first ad into the
 * activity's container, renders it, stores the show time on the activity and sends an analytics
 * event, while clicks send another event and errors are only logged.
 */
package app.ui;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.pelbevia.rewind.MainActivity;

import app.ads.api.AdErrorCode;
import app.ads.api.FeedAdItem;
import app.ads.api.FeedAdListener;
import app.util.DebugLog;

public class MainAdListener implements FeedAdListener {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(FeedAdItem adItem) {
    }

    @Override
    public void onAdsLoaded(List<FeedAdItem> ads) {
        if (ads.size() > 0) {
            // Clearing before adding keeps at most one ad view in the container, and only the
            // first item of the list is ever used.
            MainActivity.getAdContainer(activity).removeAllViews();
            MainActivity.getAdContainer(activity).addView(ads.get(0).adView);
            ads.get(0).render();
            MainActivity.setAdShowTime(activity, System.currentTimeMillis());
            MobclickAgent.onEvent(activity, "main_ad_show");
        }
    }

    @Override
    public void onAdRenderFailed(FeedAdItem adItem, AdErrorCode errorCode) {
    }

    @Override
    public void onAdClicked() {
        MobclickAgent.onEvent(activity, "main_ad_click");
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdError(AdErrorCode errorCode) {
        DebugLog.log(" main  " + errorCode.errorMsg);
    }
}
