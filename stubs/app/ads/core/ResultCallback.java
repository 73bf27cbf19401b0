// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.core;

public interface ResultCallback {
    void onResult(ConfigResponse response);
}
