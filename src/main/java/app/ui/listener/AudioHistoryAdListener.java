/*
 * Handles feed-ad callbacks on the audio history screen. A single loaded ad empties the container;
 * a loaded batch has its first ad view added, rendered and counted with an analytics event. Clicks
 * send their own event, and errors are logged using the error's string form.
 */
package app.ui.listener;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.pelbevia.rewind.aty.AudioHistoryActivity;

import app.ads.api.AdErrorCode;
import app.ads.api.FeedAdItem;
import app.ads.api.FeedAdListener;
import app.util.DebugLog;

public class AudioHistoryAdListener implements FeedAdListener {
    public final AudioHistoryActivity activity;

    public AudioHistoryAdListener(AudioHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(FeedAdItem adItem) {
        AudioHistoryActivity.getAdContainer(activity).removeAllViews();
    }

    @Override
    public void onAdsLoaded(List<FeedAdItem> ads) {
        if (ads.size() > 0) {
            // The container is cleared again here because a batch can arrive without an earlier
            // single-ad callback, and this keeps only one ad view in it.
            AudioHistoryActivity.getAdContainer(activity).removeAllViews();
            AudioHistoryActivity.getAdContainer(activity).addView(ads.get(0).adView);
            ads.get(0).render();
            MobclickAgent.onEvent(activity, "history_ad_show");
        }
    }

    @Override
    public void onAdRenderFailed(FeedAdItem adItem, AdErrorCode errorCode) {
    }

    @Override
    public void onAdClicked() {
        MobclickAgent.onEvent(activity, "history_ad_click");
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdError(AdErrorCode errorCode) {
        DebugLog.log("audio history:   " + errorCode.toString());
    }
}
