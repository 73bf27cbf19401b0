package ads.splash;

/**
 * Posted one second after a click, to leave the splash screen.
 */
public class SplashShowRunnable implements Runnable {
    public final SplashAd splashAd;

    @Override
    public void run() {
        splashAd.jumpToMain();
    }

    public SplashShowRunnable(SplashAd splashAd) {
        this.splashAd = splashAd;
    }
}
