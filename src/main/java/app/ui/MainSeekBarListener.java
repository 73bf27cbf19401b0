package app.ui;

import android.widget.SeekBar;

import org.pelbevia.rewind.MainActivity;

public class MainSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public MainSeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Speed is applied only once the drag ends, not on each progress change.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Each progress step adds 0.25, starting at 0.5.
        float speed = (float) seekBar.getProgress() / 4 + 0.5f;
        // Both fragments share one speed; e.g. progress 2 gives 2/4 + 0.5 = 1.0.
        MainActivity.getAudioFragment(activity).playbackSpeed = speed;
        MainActivity.getTtsFragment(activity).playbackSpeed = speed;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
