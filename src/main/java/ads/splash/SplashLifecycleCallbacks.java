/*
 * Watches application lifecycle events but reacts only to the splash ad's own activity, which it
 * finds by identity. Pause and resume toggle the paused flag that defers jumpToMain, and a resume
 * with a pending finish retries the jump. When that activity is destroyed, these callbacks are
 * unregistered.
 */
package ads.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class SplashLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final SplashAd splashAd;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (splashAd.activityRef.get() == activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(splashAd.lifecycleCallbacks);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (splashAd.activityRef.get() == activity) {
            splashAd.paused = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (splashAd.activityRef.get() == activity) {
            splashAd.paused = false;
            // Resume is where an owed jump, set by a click or by a paused jumpToMain, finally
            // runs.
            if (splashAd.pendingFinish) {
                splashAd.jumpToMain();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public SplashLifecycleCallbacks(SplashAd splashAd) {
        this.splashAd = splashAd;
    }
}
