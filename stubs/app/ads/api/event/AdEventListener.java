// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.api.event;

import app.ads.api.AdErrorCode;

public interface AdEventListener {
    void onAdError(AdErrorCode errorCode);

    void onAdClicked();

    void onAdShow();
}
