/*
 * Creates the worker threads for ThumbExecutor's pool and gives every thread the same name,
 * Thumb-Thread.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

public class ThumbThreadFactory implements ThreadFactory {
    public ThumbThreadFactory(ThumbExecutor executor) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "Thumb-Thread");
    }
}
