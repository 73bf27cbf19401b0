/*
 * Polls a SplashAd's status on its Timer and starts the placement request once the media SDK is
 * initialized. The first poll that sees PENDING with the SDK ready switches to PROCESSING before
 * requesting, so later polls do not request again. SUCCESS cancels the timer.
 */
package ads.splash;

import app.ads.api.AdErrorCode;
import app.ads.core.AdSdkManager;

import java.util.Timer;
import java.util.TimerTask;

public class SplashPollTask extends TimerTask {
    public final SplashAd splashAd;
    public final long startTime;
    public final Timer timer;

    @Override
    public void run() {
        // Give up when the SDK has not become ready within three seconds
        if (System.currentTimeMillis() - startTime >= 3000) {
            timer.cancel();
            splashAd.listener.onAdError(AdErrorCode.ERROR_INIT_ERR);
            return;
        }
        switch (splashAd.status.getState()) {
            case SUCCESS:
                timer.cancel();
                return;
            case PENDING:
                if (AdSdkManager.getInstance().mediaInitialized) {
                    splashAd.status.setState(SplashStatus.LoadState.PROCESSING);
                    splashAd.requestTracker.requestAd();
                    return;
                }
                return;
            // PROCESSING does nothing; only a later SUCCESS or the time limit stops the polling.
            default:
        }
    }

    public SplashPollTask(SplashAd splashAd, long startTime, Timer timer) {
        this.splashAd = splashAd;
        this.startTime = startTime;
        this.timer = timer;
    }
}
