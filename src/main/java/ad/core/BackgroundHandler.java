/*
 * Lazily creates one HandlerThread named NxAdThread and a Handler bound to its looper. Runnables
 * posted to that handler therefore run in order on one background thread.
 */
package ad.core;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandler {

    public static BackgroundHandler instance;
    public Handler handler;

    public BackgroundHandler() {
        HandlerThread worker = new HandlerThread("NxAdThread");
        worker.start();
        handler = new Handler(worker.getLooper());
    }

    public static BackgroundHandler getInstance() {
        if (instance == null) {
            instance = new BackgroundHandler();
        }
        return instance;
    }
}
