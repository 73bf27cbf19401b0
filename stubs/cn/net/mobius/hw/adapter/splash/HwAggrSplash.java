// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package cn.net.mobius.hw.adapter.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.splash.SplashAdCallback;
import app.ads.api.event.AdLoadListener;
import app.ads.core.NoFillSplash;

/** A provider the stand-in has no ads from. */
public class HwAggrSplash extends NoFillSplash {
    public HwAggrSplash(Activity activity, ViewGroup container, String placeId, AdLoadListener callback, SplashAdCallback listener, int timeoutMs, View skipView) {
        super(activity, container, placeId, callback, listener, timeoutMs, skipView);
    }
}
