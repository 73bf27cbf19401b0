// Stand-in for the ad SDK's express feed-ad loader (the SDK is not served by any registry): each
// request answers on the main thread with the asked number of placeholder ads.
package app.ads.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ExpressFeedAd {
    public final Context context;
    public final String adId;
    public final FeedAdListener listener;

    public ExpressFeedAd(Context context, String adId, FeedAdListener listener, float width, float height) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void requestAd(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<FeedAdItem> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new FeedAdItem(context, adId, listener));
                }
                listener.onAdsLoaded(ads);
            }
        });
    }
}
