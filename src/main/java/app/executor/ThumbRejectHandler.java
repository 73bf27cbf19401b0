/*
 * Handles tasks that a ThumbExecutor pool refuses by writing one debug log line. The refused task
 * is neither run nor retried.
 */
package app.executor;

import app.util.DebugLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class ThumbRejectHandler implements RejectedExecutionHandler {

    public ThumbRejectHandler(ThumbExecutor executor) {
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        DebugLog.log("reject task ----- ");
    }
}
