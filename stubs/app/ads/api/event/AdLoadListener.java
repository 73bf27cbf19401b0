// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.api.event;

import app.ads.api.AdErrorCode;

/** Told by a provider's adapter that its ad failed, or that it is loaded and may close the wait. */
public interface AdLoadListener {
    void onLoadError(AdErrorCode errorCode);

    void close();
}
