/*
 * Click handler for the convert result screen that calls Utils click feedback and then finishes
 * the activity, leaving the result file untouched.
 */
package app.ui.listener;

import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.ConvertResultActivity;

public class ConvertCloseListener implements View.OnClickListener {
    public final ConvertResultActivity activity;

    public ConvertCloseListener(ConvertResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();
        activity.finish();
    }
}
