/*
 * Plain click handler that toggles playback on the convert result screen, the same action a
 * confirmed single tap takes in the gesture listener.
 */
package app.ui.listener;

import android.view.View;

import org.pelbevia.rewind.aty.ConvertResultActivity;

public class ConvertTapListener implements View.OnClickListener {
    public final ConvertResultActivity activity;

    public ConvertTapListener(ConvertResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConvertResultActivity.togglePlayback(activity);
    }
}
