/*
 * UI-thread task for a finished conversion: it hides the result screen's loading dialog and shows
 * the capture-success toast, reaching the activity through the callback it wraps.
 */
package app.ui.listener;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.aty.ConvertResultActivity;

public class ConvertSuccessRunnable implements Runnable {
    public final ConvertTaskCallback callback;

    public ConvertSuccessRunnable(ConvertTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ConvertResultActivity.hideLoadingDialog(callback.activity);
        Utils.showToast(callback.activity, R.string.capture_success);
    }
}
