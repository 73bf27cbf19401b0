/*
 * A launch screen that either moves straight on or gives a SplashAd its container view and a
 * listener and loads it. Every way out of the screen ends in goNext.
 */
package org.pelbevia.rewind;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ads.splash.SplashAd;
import app.ui.SplashAdListener;

import c.e.a.d.b.n.Utils;

/** The launcher: shows the splash ad unless Utils.isAbroad(), then opens the main screen once. */
public class SplashActivity extends AppCompatActivity {
    public SplashAd splashAd;
    public boolean opened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Utils.isAbroad()) {
            goNext(this);
            // Returning here means no SplashAd is made, so on this path splashAd stays null and
            // getSplashAd returns null.
            return;
        }
        splashAd = new SplashAd(this, findViewById(R.id.fl_splash_container), "YOUR_SPLASH_AD_ID", new SplashAdListener(this));
        splashAd.load();
    }

    public static void goNext(SplashActivity activity) {
        // The opened flag lets goNext act only once: a later call, through finishSplash or the
        // direct path, neither starts MainActivity again nor finishes twice.
        if (!activity.opened) {
            activity.opened = true;
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    public static void finishSplash(SplashActivity activity) {
        goNext(activity);
    }

    public static SplashAd getSplashAd(SplashActivity activity) {
        return activity.splashAd;
    }
}
