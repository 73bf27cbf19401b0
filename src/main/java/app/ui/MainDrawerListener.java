/*
 * Click handler that calls Utils click feedback, then opens the main activity's drawer from the
 * start edge, which is left or right depending on layout direction.
 */
package app.ui;

import android.view.View;

import androidx.core.view.GravityCompat;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.MainActivity;

public class MainDrawerListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();
        MainActivity.getDrawerLayout(activity).openDrawer(GravityCompat.START);
    }
}
