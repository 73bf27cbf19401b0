/*
 * Runs one countdown tick when posted to a handler, so Countdown can reschedule itself.
 */
package ads.splash;

public class CountdownRunnable implements Runnable {
    public final SplashAd.Countdown countdown;

    @Override
    public void run() {
        countdown.tick();
    }

    public CountdownRunnable(SplashAd.Countdown countdown) {
        this.countdown = countdown;
    }
}
