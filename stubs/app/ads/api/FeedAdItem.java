// Stand-in for the ad SDK's feed ad (the SDK is not served by any registry): a plain placeholder
// view that reports its show and its clicks to the listener.
package app.ads.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class FeedAdItem implements View.OnClickListener {
    public final TextView adView;
    public final FeedAdListener listener;

    public FeedAdItem(Context context, String adId, FeedAdListener listener) {
        this.listener = listener;
        adView = new TextView(context);
        adView.setText("AD " + adId);
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        adView.setMinHeight(120);
        adView.setOnClickListener(this);
    }

    public void render() {
        listener.onAdShow();
    }

    @Override
    public void onClick(View v) {
        listener.onAdClicked();
    }
}
