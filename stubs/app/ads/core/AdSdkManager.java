// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.core;

/** The SDK's state; the stand-in needs no set-up, so the media side counts as initialized. */
public class AdSdkManager {
    public static final AdSdkManager instance = new AdSdkManager();
    public boolean mediaInitialized = true;

    public static AdSdkManager getInstance() {
        return instance;
    }
}
