/*
 * Runs Runnables on the Android main thread through one lazily created Handler bound to the main
 * Looper, reached through a double-checked singleton.
 */
package ad.core;

import android.os.Handler;
import android.os.Looper;

import ad.util.PrefsStore;

/**
 * 在主线程中执行Runnable
 */
public class MainThreadExecutor {

    public static volatile MainThreadExecutor instance = null;


    public static MainThreadExecutor getInstance(){
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new MainThreadExecutor();
                }
            }
        }
        return instance;
    }

    public Handler handler = null;

    public void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // A zero delay still queues the task behind any pending main-thread messages, so it runs
        // later even when post is called from the main thread.
        handler.postDelayed(runnable, 0);
    }
}
