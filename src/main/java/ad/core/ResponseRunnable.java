/*
 * Runs on the host view's thread and applies a loaded response in a fixed order. It loads the
 * image, checks exposure, shows the view and then binds the click listeners, so clicks are wired
 * only after the ad is visible.
 */
package ad.core;

public class ResponseRunnable implements Runnable {

    public final ResponseListener owner;
    public final AdResponse response;

    public ResponseRunnable(ResponseListener owner, AdResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.host.loadImage(response);
        BaseSplashAdView.checkExposure(owner.host);
        owner.host.show();
        owner.host.bindClickListeners();
    }
}
