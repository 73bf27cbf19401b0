package app.ui.listener;

import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.ConvertResultActivity;

public class ConvertDeleteListener implements View.OnClickListener {
    public final ConvertResultActivity activity;

    public ConvertDeleteListener(ConvertResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delete action that deletes the result file, then closes the result screen.
        Utils.clickFeedback();
        Utils.deleteFile(ConvertResultActivity.getResultPath(activity));
        activity.finish();
    }
}
