/*
 * Confirm handler for clearing audio history: it deletes the whole audio directory, swaps the list
 * for the empty view, empties the activity's items and closes the confirming dialog.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.AudioHistoryActivity;

public class AudioHistoryClearListener implements View.OnClickListener {
    public final AudioHistoryActivity activity;
    public final Dialog dialog;

    public AudioHistoryClearListener(AudioHistoryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Utils.deleteDir(Utils.getAudioDir().getAbsolutePath());
        AudioHistoryActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        AudioHistoryActivity.getRecyclerView(activity).setVisibility(View.GONE);
        // Emptying the items matters beyond what is displayed, because the delete button checks
        // this list before it offers the dialog again.
        AudioHistoryActivity.getItems(activity).clear();
        dialog.dismiss();
    }
}
