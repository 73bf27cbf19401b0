// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package cn.net.mobius.mg.adapter.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.splash.SplashAdCallback;
import app.ads.api.event.AdLoadListener;
import app.ads.core.NoFillSplash;

/** A provider the stand-in has no ads from. */
public class MgAggrSplash extends NoFillSplash {
    public MgAggrSplash(Activity activity, ViewGroup container, String placeId, AdLoadListener callback, SplashAdCallback listener, int timeoutMs, View skipView) {
        super(activity, container, placeId, callback, listener, timeoutMs, skipView);
    }
}
