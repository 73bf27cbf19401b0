/*
 * Passes conversion events on to the convert result screen. Each event hands its own runnable to
 * runOnUiThread, so the converter can report from any thread while dialogs and toasts change only
 * on the UI thread.
 */
package app.ui.listener;

import org.pelbevia.rewind.aty.ConvertResultActivity;

import app.util.ConvertListener;

public class ConvertTaskCallback implements ConvertListener {
    public final ConvertResultActivity activity;

    public ConvertTaskCallback(ConvertResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.runOnUiThread(new ConvertStartRunnable(this));
    }

    @Override
    public void onFailure(String desc) {
        activity.runOnUiThread(new ConvertErrorRunnable(this));
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(new ConvertSuccessRunnable(this));
    }
}
