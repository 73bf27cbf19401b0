/*
 * Switches the main screen between its two fragments when a tab radio button is checked, and gives
 * click feedback on every change.
 */
package app.ui;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.MainActivity;
import org.pelbevia.rewind.R;

public class MainTabListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        Utils.clickFeedback();
        Fragment fragment;
        switch (id) {
            case R.id.tab_audio:
                fragment = MainActivity.getAudioFragment(activity);
                break;
            case R.id.tab_video:
                // The video tab shows the activity's TTS fragment, not a fragment named for video.
                fragment = MainActivity.getTtsFragment(activity);
                break;
            default:
                // Any other id keeps the current fragment showing, although click feedback has
                // already run.
                return;
        }
        MainActivity.showFragment(activity, fragment);
    }
}
