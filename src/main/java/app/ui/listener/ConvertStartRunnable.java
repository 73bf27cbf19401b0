/*
 * Holds a ConvertTaskCallback and, when run, passes that callback's activity to
 * ConvertResultActivity.showLoadingDialog.
 */
package app.ui.listener;

import org.pelbevia.rewind.aty.ConvertResultActivity;

public class ConvertStartRunnable implements Runnable {
    public final ConvertTaskCallback callback;

    public ConvertStartRunnable(ConvertTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Posted from onStart; shows the loading dialog on the UI thread.
        ConvertResultActivity.showLoadingDialog(callback.activity);
    }
}
