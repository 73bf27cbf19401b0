/*
 * Click handler for the result screen's save control. It vibrates briefly, then queues a
 * ConvertSaveRunnable that reaches the activity back through this listener.
 */
package app.ui.listener;

import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.ConvertResultActivity;

import app.executor.ThumbExecutor;

public class ConvertSaveListener implements View.OnClickListener {
    public final ConvertResultActivity activity;

    public ConvertSaveListener(ConvertResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Each tap queues a new gallery save on the shared ThumbExecutor instance, so repeated taps
     * queue repeated saves.
     */
    @Override
    public void onClick(View v) {
        // Feedback runs on the click thread first, so the tap is felt before the save starts.
        Utils.clickFeedback();
        // Run off the UI thread on the shared executor.
        ThumbExecutor.ExecutorHolder.instance.execute(new ConvertSaveRunnable(this));
    }
}
