// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.splash.SplashAdCallback;
import ads.splash.SplashAdapter;
import app.ads.api.AdErrorCode;
import app.ads.api.event.AdLoadListener;

/** Another provider's splash: the stand-in has no ads from it, so every load answers no fill. */
public class NoFillSplash extends SplashAdapter {
    public NoFillSplash(Activity activity, ViewGroup container, String placeId, AdLoadListener callback, SplashAdCallback listener, int timeoutMs, View skipView) {
        super(activity, container, placeId, callback, listener, timeoutMs, skipView);
    }

    @Override
    public void load() {
        callback.onLoadError(AdErrorCode.ERROR_LOAD_ERR);
    }

    @Override
    public void show() {
    }
}
