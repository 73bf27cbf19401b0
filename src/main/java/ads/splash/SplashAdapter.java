/*
 * Base class of the splash adapters; it holds the activity, container, placement id, listeners,
 * timeout and skip view that each provider adapter receives. createAdapter maps an AdProvider to
 * its adapter class. SplashAd then calls onWindowFocusChanged and load on the result, and later
 * show.
 */
package ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ads.api.event.AdDisplayable;
import app.ads.api.event.AdLoadListener;
import app.ads.csj.splash.TtSplashAdImpl;
import app.ads.gdt.splash.GdtSplashAd;
import ad.config.AdProvider;

import cn.net.mobius.hw.adapter.splash.HwAggrSplash;
import cn.net.mobius.mg.adapter.splash.MgAggrSplash;
import cn.net.nianxiang.adsdk.baidu.adapter.splash.BdAggrSplash;
import cn.net.nianxiang.adsdk.ks.adapter.splash.KsAggrSplash;

import java.lang.ref.WeakReference;

public abstract class SplashAdapter implements AdDisplayable {
    /**
     * Held weakly, so the adapter does not keep the activity alive; MobiusSplashAdapter checks it
     * for null and isFinishing before it loads or shows.
     */
    public WeakReference<Activity> activityRef;
    public ViewGroup adContainer;
    /**
     * Receives load failures such as ERROR_NOACTIVITY or ERROR_LOAD_ERR.
     */
    public AdLoadListener callback;
    /**
     * Receives display-time events and errors; SplashAd passes itself here.
     */
    public SplashAdCallback listener;
    public String placementId;
    public View skipView;
    public int timeoutMs;

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Returns null for a provider with no case here, and SplashAd reports that as
     * ERROR_SOURCE_UNSUPPORT.
     */
    public static SplashAdapter createAdapter(AdProvider adProvider, Activity activity, ViewGroup viewGroup, String placementId, AdLoadListener adLoadListener, SplashAdCallback splashAdCallback, int timeoutMs, View skipView) {
        switch (adProvider) {
            case CSJ:
                return new TtSplashAdImpl(activity, viewGroup, placementId, adLoadListener, splashAdCallback, timeoutMs, skipView);
            case GDT:
                return new GdtSplashAd(activity, viewGroup, placementId, adLoadListener, splashAdCallback, timeoutMs, skipView);
            case KS:
                return new KsAggrSplash(activity, viewGroup, placementId, adLoadListener, splashAdCallback, timeoutMs, skipView);
            case BD:
                return new BdAggrSplash(activity, viewGroup, placementId, adLoadListener, splashAdCallback, timeoutMs, skipView);
            case MOBIUS:
                return new MobiusSplashAdapter(activity, viewGroup, placementId, adLoadListener, splashAdCallback, timeoutMs, skipView);
            case MG:
                return new MgAggrSplash(activity, viewGroup, placementId, adLoadListener, splashAdCallback, timeoutMs, skipView);
            case HW:
                return new HwAggrSplash(activity, viewGroup, placementId, adLoadListener, splashAdCallback, timeoutMs, skipView);
            default:
                return null;
        }
    }

    public SplashAdapter(Activity activity, ViewGroup viewGroup, String placementId, AdLoadListener adLoadListener, SplashAdCallback splashAdCallback, int timeoutMs, View skipView) {
        this.activityRef = new WeakReference<>(activity);
        this.adContainer = viewGroup;
        this.placementId = placementId;
        this.callback = adLoadListener;
        this.listener = splashAdCallback;
        this.timeoutMs = timeoutMs;
        this.skipView = skipView;
    }
}
