/*
 * Sets up process-wide state at start-up: it keeps static handles to itself and its application
 * context, then runs the page-mode setup. The service setup runs only when the stored policy flag
 * is 1.
 */
package org.pelbevia.rewind;

import android.app.Application;
import android.content.Context;

import app.ui.AppPageModeRunnable;
import app.ui.AppServiceRunnable;
import app.util.RewindPrefs;

public class MainApplication extends Application {
    public static MainApplication instance;
    public static Context context;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = getApplicationContext();
        new AppPageModeRunnable(this).run();
        // Push starts only once the user has agreed to the policy.
        if (RewindPrefs.getInstance(this).prefs.getInt("key_agree_policy", 0) == 1) {
            new AppServiceRunnable(this).run();
        }
    }
}
