/*
 * Holds the splash load state behind synchronized accessors, since the poll timer thread and the
 * main thread both use it.
 */
package ads.splash;

public class SplashStatus {
    public LoadState state = LoadState.PENDING;

    public enum LoadState {
        PENDING,
        PROCESSING,
        SUCCESS
    }

    public synchronized LoadState getState() {
        return state;
    }

    public synchronized void setState(LoadState loadState) {
        state = loadState;
    }
}
