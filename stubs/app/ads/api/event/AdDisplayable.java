// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.api.event;

public interface AdDisplayable {
    void load();

    void show();
}
