/*
 * Click handler that closes the policy dialog and then finishes the main activity, so leaving the
 * dialog this way also ends the screen.
 */
package app.ui;

import android.view.View;

import org.pelbevia.rewind.MainActivity;

public class MainExitListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getPolicyDialog(activity).dismiss();
        activity.finish();
    }
}
