/*
 * Wraps one SplashAd so that running this task calls its jumpToMain, which lets a handler post the
 * jump to run later.
 */
package ads.splash;

/**
 * Posted one second after a click, to leave the splash screen.
 */
public class SplashJumpRunnable implements Runnable {
    public final SplashAd splashAd;

    @Override
    public void run() {
        splashAd.jumpToMain();
    }

    public SplashJumpRunnable(SplashAd splashAd) {
        this.splashAd = splashAd;
    }
}
