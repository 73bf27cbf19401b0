/*
 * Posted with a delay on the background handler, so each countdown step runs one interval after
 * the previous one.
 */
package ad.core;

public class CountdownTickRunnable implements Runnable {
    public final SplashAdView.Countdown countdown;

    public CountdownTickRunnable(SplashAdView.Countdown counter) {
        this.countdown = counter;
    }

    @Override
    public void run() {
        this.countdown.tick();
    }
}
