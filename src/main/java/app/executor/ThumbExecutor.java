/*
 * Runs background work on a thread pool. A single shared instance lives in ExecutorHolder.
 * execute() rebuilds the pool through createExecutor whenever it is missing or shut down, and then
 * submits the task. The pool uses ThumbThreadFactory for its threads and ThumbRejectHandler for
 * refused tasks.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThumbExecutor {

    public ExecutorService executor;
    public ThreadFactory threadFactory;

    public ThumbExecutor(ThumbThreadFactory threadFactory) {
        this.threadFactory = new ThumbThreadFactory(this);
        createExecutor();
    }

    public static class ExecutorHolder {
        public static ThumbExecutor instance = new ThumbExecutor(null);
    }

    public final void createExecutor() {
        // Ten core threads, twenty at most, and idle extra threads expire after 60 seconds. The
        // LinkedBlockingQueue has no capacity bound, so once ten threads are busy, tasks wait in
        // the queue rather than growing the pool.
        this.executor = new ThreadPoolExecutor(10, 20, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory,
                new ThumbRejectHandler(this));
    }

    public void execute(Runnable task) {
        // recreate the pool if it is missing or has been shut down
        boolean isNull = executor == null;
        boolean isStoped = false;
        if (!isNull) {
            // A terminated pool is also shut down. isShutdown additionally catches a pool that is
            // still draining after shutdown().
            isStoped = executor.isTerminated();
            if (!isStoped) {
                isStoped = executor.isShutdown();
            }
        }

        if (isNull || isStoped) {
            createExecutor();
        }
        executor.execute(task);
    }
}
