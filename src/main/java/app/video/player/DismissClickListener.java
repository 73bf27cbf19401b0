/*
 * Handles the tap that closes the player dialog. It gives click feedback, dismisses the dialog,
 * then asks the callback to remove its item. The callback must also implement RemoveItemListener
 * for that cast to succeed.
 */
package app.video.player;

import android.view.View;

import app.list.RemoveItemListener;

import c.e.a.d.b.n.Utils;

public class DismissClickListener implements View.OnClickListener {
    public final VideoPlayDialog player;
    public final VideoPlayDialog.ActionListener callback;

    public DismissClickListener(VideoPlayDialog player, VideoPlayDialog.ActionListener callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();

        player.dialog.dismiss();
        ((RemoveItemListener) callback).removeItem();
    }
}
