/*
 * Timer task for the request timeout: it moves the session to state 3, which posts the timeout
 * notice unless the request had already reached state 2 or 3, and then cancels the session's
 * timer.
 */
package app.ad.request;

import java.util.TimerTask;

/**
 * adTimeoutTimerTask.
 */
public class AdTimeoutTimerTask extends TimerTask {

  public final NativeAdRequest session;

  public AdTimeoutTimerTask(NativeAdRequest session) {
    this.session = session;
  }

  @Override
  public void run() {
    session.updateState(3);
    session.timer.cancel();
  }
}
