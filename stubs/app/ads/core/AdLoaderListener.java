// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.core;

import ad.config.PlacementConfig;
import app.ads.api.AdErrorCode;
import app.ads.api.event.AdLoadListener;

/** A placement's owner: given the provider to load from, then told how the load ended. */
public interface AdLoaderListener {
    void onAdLoaded(PlacementConfig placementConfig, AdLoadListener adLoadListener);

    void onAdFailed(AdErrorCode errorCode);

    void onAdClosed();
}
