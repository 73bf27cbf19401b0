/*
 * Splash ad view that adds a skip button to the container and runs a countdown from 4000 ms in
 * 1000 ms steps. Ticks run on the background handler; each posts a label update to the button, and
 * at zero the tick posts a task that leaves for the main screen. Clicking skip stops the countdown
 * and leaves at once. The button and the countdown exist only when no custom view is given;
 * otherwise show returns early.
 */
package ad.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ad.request.NativeAdListener;
import app.ads.util.AdCommonUtils;

import cn.net.nianxiang.mobius.ad.R;

public class SplashAdView extends BaseSplashAdView {
    public NativeAdListener controller;
    public Countdown countdown;
    public TextView skipButton;

    /**
     * The controller serves both as the base listener and as the target of the skip and tick
     * calls.
     */
    public SplashAdView(Context context, ViewGroup container, NativeAdListener controller, View customView) {
        super(context, container, controller);
        this.controller = controller;
        if (customView == null) {
            this.skipButton = new TextView(context);
            this.countdown = new Countdown(4000, 1000);
        }
    }

    @Override
    public void show() {
        // Quits silently when there is no parent, context or skip button. Any exception, such as
        // one from a missing adContainer, is caught and logged.
        try {
            if (this.parentView == null) {
                return;
            }
            if (getContext() == null) {
                return;
            }
            if (this.skipButton == null) {
                return;
            }
            this.skipButton.setText("跳过");
            this.skipButton.setTextColor(Color.parseColor("#FFFFFF"));
            this.skipButton.setGravity(Gravity.CENTER);
            this.skipButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.splash_skip_bg));
            this.skipButton.setOnClickListener(new SkipClickListener(this));
            // The button is pinned to the parent's right and top, inset 16dp on each side.
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rp.topMargin = AdCommonUtils.dpToPx(getContext(), 16.0f);
            rp.rightMargin = AdCommonUtils.dpToPx(getContext(), 16.0f);
            this.adContainer.addView(this.skipButton, rp);
            // The countdown starts only after the button is in the layout, since every tick posts
            // its work to that button.
            this.countdown.start();
        } catch (Throwable ex) {
            AdLog.log(0, "NxAd", "NxSplashAdView add CustomView failed", ex);
        }
    }

    // state: 0 = not started, 1 = running, 2 = stopped
    public class Countdown {
        public int remainingMs;
        public int intervalMs;
        public int state;

        public Countdown(int totalMs, int intervalMs) {
            this.remainingMs = totalMs;
            this.intervalMs = intervalMs;
            this.state = 0;
        }

        /**
         * Only the first call starts the countdown; later calls, and calls after stop, do nothing.
         */
        public synchronized void start() {
            if (this.state != 0) {
                return;
            }
            this.state = 1;
            tick();
        }

        public synchronized void stop() {
            this.state = 2;
        }

        /**
         * Trace for 4000/1000: ticks show 4, 3, 2 and 1 seconds while remainingMs drops to 0. The
         * fifth tick posts the finish task and schedules nothing more. Synchronized with stop, so
         * a tick always sees a stop made before it.
         */
        public synchronized void tick() {
            if (this.state != 1) {
                return;
            } else if (this.remainingMs == 0) {
                SplashAdView.this.skipButton.post(new SkipFinishRunnable(SplashAdView.this));
                return;
            } else {
                SplashAdView.this.skipButton.post(new SkipCountdownUpdater(SplashAdView.this, this.remainingMs));
                this.remainingMs -= this.intervalMs;
                BackgroundHandler.getInstance().handler.postDelayed(new CountdownTickRunnable(this), this.intervalMs);
            }
        }
    }
}
