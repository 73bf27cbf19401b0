/*
 * Click handler that closes the main activity's dialog, which it fetches from the activity on each
 * click rather than holding itself.
 */
package app.ui;

import android.view.View;

import org.pelbevia.rewind.MainActivity;

public class MainDismissListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getDialog(activity).dismiss();
    }
}
