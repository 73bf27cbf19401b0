/*
 * Feed-ad listener for the video album screen. When ads load, it puts the first ad's view into the
 * screen's container, renders it and logs a show event. Clicks log a separate event. Errors only
 * go to the debug log, while show and render-failure callbacks do nothing.
 */
package app.ui.listener;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.ads.api.AdErrorCode;
import app.ads.api.FeedAdItem;
import app.ads.api.FeedAdListener;
import app.util.DebugLog;

import org.pelbevia.rewind.aty.VideoAlbumActivity;

public class VideoAlbumAdListener
        implements FeedAdListener {

    public final VideoAlbumActivity activity;

    public VideoAlbumAdListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsLoaded(List<FeedAdItem> ads) {
        // An empty list leaves the container as it was, and only the first ad is used.
        if (ads.size() > 0) {
            // The container is cleared first so a repeated load replaces the old ad instead of
            // stacking views.
            VideoAlbumActivity.getAdContainer(activity).removeAllViews();
            VideoAlbumActivity.getAdContainer(activity).addView(ads.get(0).adView);
            // Rendered after the view is attached to the container.
            ads.get(0).render();
            MobclickAgent.onEvent(activity, "album_ad_show");
        }
    }

    @Override
    public void onAdError(AdErrorCode error) {
        DebugLog.log("video :   " + error.toString());
    }

    @Override
    public void onAdLoaded(FeedAdItem adItem) {
        // Only clears the container; the ad view is added in onAdsLoaded.
        VideoAlbumActivity.getAdContainer(activity).removeAllViews();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClicked() {
        MobclickAgent.onEvent(activity, "album_ad_click");
    }

    @Override
    public void onAdRenderFailed(FeedAdItem adItem, AdErrorCode errorCode) {

    }
}
