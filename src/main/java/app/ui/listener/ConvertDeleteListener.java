package app.ui.listener;

import android.view.View;

import c.e.a.d.b.n.U;

import org.pelbevia.rewind.aty.ConvertResultActivity;

public class ConvertDeleteListener implements View.OnClickListener {
    public final ConvertResultActivity activity;

    public ConvertDeleteListener(ConvertResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delete action that passes the result path to U.d, then closes the result screen.
        U.n();
        U.d(ConvertResultActivity.getResultPath(activity));
        activity.finish();
    }
}
