/*
 * Click handler that dismisses the dialog given to its constructor, holding that dialog directly
 * instead of fetching one from an activity.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import org.pelbevia.rewind.aty.AudioHistoryActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(AudioHistoryActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
