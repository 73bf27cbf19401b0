/*
 * Deferred task that starts push setup with the application's context, fetched when the task runs
 * rather than when it is built.
 */
package app.ui;

import org.pelbevia.rewind.MainApplication;

import app.util.PushInitializer;

public class AppServiceRunnable implements Runnable {
    public final MainApplication application;

    public AppServiceRunnable(MainApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        PushInitializer.initPush(application.getApplicationContext());
    }
}
