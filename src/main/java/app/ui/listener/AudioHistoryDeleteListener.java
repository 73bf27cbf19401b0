/*
 * Click handler that gives click feedback and opens the activity's clear-history dialog, but only
 * while the activity still has items.
 */
package app.ui.listener;

import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.AudioHistoryActivity;

public class AudioHistoryDeleteListener implements View.OnClickListener {
    public final AudioHistoryActivity activity;

    public AudioHistoryDeleteListener(AudioHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();
        // With an empty history it returns early, so no dialog appears when there is nothing to
        // delete.
        if (AudioHistoryActivity.getItems(activity).isEmpty()) {
            return;
        }
        AudioHistoryActivity.showDialog(activity);
    }
}
