/*
 * Drives one splash placement from load to the jump to the main screen. load starts a 100 ms poll
 * on a Timer, which requests a placement once the media SDK is ready. onAdLoaded then builds the
 * provider adapter and loads it, and show or onAdClosed display it and start the optional skip
 * countdown. Lifecycle callbacks track whether the activity is paused, so a jumpToMain made while
 * paused is deferred and retried on resume. Several methods cast listener to SplashAdListener and
 * so require it to be that type.
 */
package ads.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ads.api.AdErrorCode;
import app.ads.api.BannerAdListener;
import app.ads.api.event.AdDisplayable;
import app.ads.api.event.AdLoadListener;
import app.ads.core.AdLoaderListener;
import app.ads.core.AdLoader;
import app.ads.core.AdTracker;
import app.ads.core.MainHandler;
import app.ads.util.AdCommonUtils;
import ad.config.AdProvider;
import ad.config.PlacementConfig;
import ad.state.LifecycleStage;
import ad.state.ResultStatus;
import app.ui.SplashAdListener;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.Timer;

import org.pelbevia.rewind.SplashActivity;

public class SplashAd implements AdLoaderListener, AdDisplayable, SplashAdCallback {
    public SplashAdapter adapter;
    public WeakReference<Activity> activityRef;
    public String placementId;
    public AdTracker statsReporter;

    /**
     * SplashPollTask reads this on the timer thread; it is PENDING until the first request, then
     * PROCESSING, then SUCCESS.
     */
    public SplashStatus status = new SplashStatus();
    public ViewGroup adContainer;
    public Countdown countdown;
    public BannerAdListener listener;
    public AdLoader requestTracker;
    /**
     * It stays false within this class; onAdLoaded passes it to the adapter's
     * onWindowFocusChanged.
     */
    public boolean destroyed = false;
    /**
     * SplashLifecycleCallbacks sets it and clears it as the splash activity pauses and resumes.
     */
    public boolean paused = false;
    /**
     * Records a jump that is still owed; a click or a paused jumpToMain sets it, and the next
     * resume acts on it.
     */
    public boolean pendingFinish = false;
    /**
     * Becomes true once jumpToMain finishes the splash, and then a click no longer posts a delayed
     * jump.
     */
    public boolean jumped = false;
    /**
     * Registered on the application in the constructor and unregistered when the splash activity
     * is destroyed.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new SplashLifecycleCallbacks(this);
    public String sourceName;
    public View skipView = null;
    /**
     * Sets the skip countdown length, and also the adapter timeout for GDT with a skip view; the
     * default 4000 ms shows progress 4, 3, 2, 1 before the splash finishes.
     */
    public int timeoutMs = 4000;

    public SplashAd(Activity activity, ViewGroup viewGroup, String placementId, BannerAdListener bannerAdListener) {
        this.activityRef = new WeakReference<>(activity);
        this.adContainer = viewGroup;
        this.placementId = placementId;
        this.listener = bannerAdListener;
        this.statsReporter = new AdTracker();
        // Registration happens here, so each SplashAd stays registered until its own activity is
        // destroyed.
        activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        this.requestTracker = new AdLoader(this.placementId, this, 0);
        reportEvent(LifecycleStage.AD_INIT.label, "创建成功");
    }

    @Override
    public void load() {
        // When there is no container, or the call is off the main thread, the error is reported at
        // once and nothing is scheduled.
        if (this.adContainer == null) {
            this.listener.onAdError(AdErrorCode.ERROR_AD_CONTAINER_NULL);
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            this.listener.onAdError(AdErrorCode.ERROR_MAIN_THREAD_ERR);
        } else {
            Timer timer = new Timer();
            // The poll first runs at once and then every 100 ms on the Timer's own thread; the
            // start time lets the task give up after 3000 ms.
            timer.scheduleAtFixedRate(new SplashPollTask(this, System.currentTimeMillis(), timer), 0, 100);
            this.statsReporter.sendEvent(this.activityRef.get(), this.placementId);
        }
    }

    @Override
    public void onAdError(AdErrorCode adErrorCode) {
        this.listener.onAdError(adErrorCode);
    }

    @Override
    public void onAdFailed(AdErrorCode adErrorCode) {
        // Reports the failure, then marks the status SUCCESS, which makes the poll task cancel its
        // timer on its next run.
        AdCommonUtils.reportAdError(this.placementId, this.sourceName, 0, LifecycleStage.AD_LOAD.label, ResultStatus.AD_FAILED.value, adErrorCode.toString());
        this.status.setState(SplashStatus.LoadState.SUCCESS);
        this.listener.onAdError(adErrorCode);
    }

    @Override
    public void onAdClosed() {
        // Reports a loaded event, then takes the SplashAd that SplashActivity holds for the
        // listener's activity and shows its adapter and countdown the same way show does.
        AdCommonUtils.reportLoadedEvent(this.placementId, this.sourceName, this.requestTracker.getResponseId());
        reportEvent(LifecycleStage.AD_LOAD.label, ResultStatus.AD_SUCCESS.value);
        SplashAdListener splashListener = (SplashAdListener) this.listener;
        SplashAd splashAd = SplashActivity.getSplashAd(splashListener.activity);
        if (splashAd.adapter != null) {
            splashAd.adapter.show();
            splashAd.reportEvent(LifecycleStage.AD_SHOW.label, ResultStatus.AD_REQUEST.value);
        }
        if (splashAd.countdown != null) {
            splashAd.countdown.start();
        }
        MobclickAgent.onEvent(splashListener.activity, "splash_ad_show");
    }

    @Override
    public void onAdClicked() {
        this.statsReporter.trackClick(this.activityRef.get());
        AdCommonUtils.reportClickEvent(this.placementId, this.sourceName, this.requestTracker.getResponseId());
        reportEvent(LifecycleStage.AD_CLICK.label, ResultStatus.AD_SUCCESS.value);
        // pendingFinish makes the next resume jump to the main screen; if jumpToMain has not run
        // yet, a SplashJumpRunnable is also posted on the container after 1000 ms.
        this.pendingFinish = true;
        ViewGroup container;
        if (!this.jumped && (container = this.adContainer) != null) {
            container.postDelayed(new SplashJumpRunnable(this), 1000);
        }
        this.listener.onAdClicked();
    }

    @Override
    public void onAdShow() {
        this.statsReporter.trackExposure(this.activityRef.get());
        AdCommonUtils.reportShowEvent(this.placementId, this.sourceName, this.requestTracker.getResponseId());
        reportEvent(LifecycleStage.AD_SHOW.label, ResultStatus.AD_SUCCESS.value);
        this.listener.onAdShow();
    }

    @Override
    public void show() {
        if (this.adapter != null) {
            this.adapter.show();
            reportEvent(LifecycleStage.AD_SHOW.label, ResultStatus.AD_REQUEST.value);
        }
        if (this.countdown != null) {
            this.countdown.start();
        }
    }

    @Override
    public void onAdLoaded(PlacementConfig placementConfig, AdLoadListener adLoadListener) {
        AdErrorCode adErrorCode;
        // The status becomes SUCCESS first, so the poll task stops whatever the outcome below.
        this.status.setState(SplashStatus.LoadState.SUCCESS);
        if (this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
            adErrorCode = AdErrorCode.ERROR_NOACTIVITY;
        } else {
            // The placement's source code picks the provider; an unknown code, or a provider for
            // which createAdapter returns null, ends in ERROR_SOURCE_UNSUPPORT.
            AdProvider from = AdProvider.fromCode(placementConfig.getSource());
            if (from == null) {
                adErrorCode = AdErrorCode.ERROR_SOURCE_UNSUPPORT;
            } else {
                this.sourceName = placementConfig.getSource();
                // The adapter gets the placement's timeout, except with GDT and a skip view, where
                // it gets timeoutMs (4000 by default).
                this.adapter = SplashAdapter.createAdapter(from, this.activityRef.get(), this.adContainer, placementConfig.getPlaceId(), adLoadListener, this, (from != AdProvider.GDT || this.skipView == null) ? placementConfig.getTimeout().intValue() : this.timeoutMs, this.skipView);
                if (this.adapter != null) {
                    AdCommonUtils.reportLoadEvent(this.placementId, this.sourceName, this.requestTracker.getResponseId());
                    reportEvent(LifecycleStage.AD_LOAD.label, ResultStatus.AD_SUCCESS.value);
                    this.adapter.onWindowFocusChanged(destroyed);
                    this.adapter.load();
                    // Only non-GDT providers with a skip view get a Countdown of timeoutMs in 1000
                    // ms steps and a skip click handler, and that handler relies on countdown
                    // being set here.
                    if (this.skipView != null && from != AdProvider.GDT) {
                        this.countdown = new Countdown(this.timeoutMs, 1000);
                        this.skipView.setOnClickListener(new SplashClickListener(this));
                        return;
                    }
                    return;
                }
                adErrorCode = AdErrorCode.ERROR_SOURCE_UNSUPPORT;
            }
        }
        // Each failure path above ends here, passing its chosen code to the load listener.
        adLoadListener.onLoadError(adErrorCode);
    }

    /**
     * Sends a debug report tagged with the placement, the current source name and the given stage
     * and status.
     */
    public final void reportEvent(String stage, String status) {
        AdCommonUtils.reportAdDebug(this.placementId, this.sourceName, 0, stage, status);
    }

    public void jumpToMain() {
        // While paused, the jump is only recorded; SplashLifecycleCallbacks calls this method
        // again on resume.
        if (this.paused) {
            this.pendingFinish = true;
        } else {
            reportEvent(LifecycleStage.AD_CLOSE.label, ResultStatus.AD_SUCCESS.value);
            this.jumped = true;
            SplashActivity.finishSplash(((SplashAdListener) this.listener).activity);
        }
    }

    /**
     * Counts down the skip time on the main handler: phase 0 means not started, 1 running and 2
     * finished, and only phase 1 ticks.
     */
    public class Countdown {
        public final int intervalMs;
        public int phase;
        public int remainingMs;

        /**
         * Moves to phase 2 first, so a tick that is already posted does nothing, and then finishes
         * the splash.
         */
        public synchronized void finishCountdown() {
            this.phase = 2;
            SplashActivity.finishSplash(((SplashAdListener) SplashAd.this.listener).activity);
        }

        public Countdown(int remainingMs, int intervalMs) {
            this.remainingMs = remainingMs;
            this.intervalMs = intervalMs;
            this.phase = 0;
        }

        /**
         * Only the first call starts ticking; later calls find phase 1 or 2 and return.
         */
        public synchronized void start() {
            if (this.phase == 0) {
                this.phase = 1;
                tick();
            }
        }

        public void tick() {
            synchronized (this) {
                if (this.phase == 1) {
                    // Finishes the splash once less than one second remains; with 4000 ms and 1000
                    // ms steps it shows 4, 3, 2, 1 and finishes on the fifth tick, at 0.
                    if (this.remainingMs < 1000) {
                        SplashActivity.finishSplash(((SplashAdListener) SplashAd.this.listener).activity);
                        return;
                    }
                    ((SplashAdListener) SplashAd.this.listener).onProgress(this.remainingMs / 1000);
                    this.remainingMs -= this.intervalMs;
                    // The shared MainHandler is created on first use.
                    if (MainHandler.instance == null) {
                        MainHandler.instance = new MainHandler();
                    }
                    MainHandler.instance.handler.postDelayed(new CountdownRunnable(this), this.intervalMs);
                }
            }
        }
    }
}
