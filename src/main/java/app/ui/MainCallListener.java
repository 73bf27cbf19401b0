package app.ui;

import android.view.View;

import org.pelbevia.rewind.MainActivity;

public class MainCallListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainCallListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Click handler that delegates to MainActivity.call for the bound activity.
     */
    @Override
    public void onClick(View v) {
        MainActivity.call(activity);
    }
}
