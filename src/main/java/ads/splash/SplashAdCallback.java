/*
 * Adds no members to AdEventListener; adapters send splash events to SplashAd through it.
 */
package ads.splash;

import app.ads.api.event.AdEventListener;

public interface SplashAdCallback extends AdEventListener {
}
