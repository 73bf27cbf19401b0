// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.core;

import ad.config.PlacementConfig;
import android.os.Handler;
import android.os.Looper;
import app.ads.api.AdErrorCode;
import app.ads.api.event.AdLoadListener;

import java.util.UUID;

/**
 * Asks for a placement's configuration. The stand-in has one provider for every placement: the
 * project's own (mobius), with a 3 s timeout.
 */
public class AdLoader implements AdLoadListener {
    public final String placementId;
    public final AdLoaderListener listener;
    public String responseId;

    public AdLoader(String placementId, AdLoaderListener listener, int type) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void requestAd() {
        responseId = UUID.randomUUID().toString();
        final PlacementConfig placement = new PlacementConfig();
        placement.source = "mobius";
        placement.placeId = placementId;
        placement.timeout = 3000;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(placement, this));
    }

    public String getResponseId() {
        return responseId;
    }

    @Override
    public void onLoadError(AdErrorCode errorCode) {
        listener.onAdFailed(errorCode);
    }

    @Override
    public void close() {
        listener.onAdClosed();
    }
}
