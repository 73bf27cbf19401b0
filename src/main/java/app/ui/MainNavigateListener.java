package app.ui;

import android.view.View;

import org.pelbevia.rewind.MainActivity;

public class MainNavigateListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainNavigateListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Click handler that passes navigation to MainActivity.navigate for this activity.
     */
    @Override
    public void onClick(View v) {
        MainActivity.navigate(activity);
    }
}
