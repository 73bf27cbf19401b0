/*
 * Opens the shared VideoPlayDialog for a tapped file row. It first tells the adapter's listener
 * which position was tapped. Then it sets the title, resets the time text and binds new play,
 * preview, share and close listeners for this item to the dialog's buttons. Finally it shows the
 * dialog if it is hidden.
 */
package app.list;

import android.app.Dialog;
import android.view.View;

import app.video.player.DismissClickListener;
import app.video.player.ShareClickListener;
import app.video.player.PlayClickListener;
import app.video.player.PreviewClickListener;
import app.video.player.VideoPlayDialog;

import c.e.a.d.b.n.Utils;

public class ItemClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;
    public final FileItem item;

    public ItemClickListener(FileAdapter adapter, int position, FileItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Utils.clickFeedback();
        // The host is told about the click before the dialog is filled in.
        this.adapter.listener.onItemClicked(this.position);
        VideoPlayDialog detailView = this.adapter.detailView;
        // Holds this listener so that the close path can later remove this row by position through
        // RemoveItemListener.
        RemoveItemListener removeListener = new RemoveItemListener(this);
        detailView.titleView.setText(this.item.name);
        // Clears any time left over from the previous item, because the dialog is shared by all
        // rows.
        detailView.timeView.setText("00:00:000");
        detailView.playButton.setOnClickListener(new PlayClickListener(detailView, this.item));
        detailView.previewButton.setOnClickListener(new PreviewClickListener(detailView, this.item));
        detailView.closeButton.setOnClickListener(new DismissClickListener(detailView, removeListener));
        detailView.shareButton.setOnClickListener(new ShareClickListener(detailView, this.item));
        Dialog playDialog = detailView.dialog;
        // Skips showing when the dialog is null or already visible, so a second tap does not show
        // it again.
        if (playDialog != null && !playDialog.isShowing()) {
            playDialog.show();
        }
    }
}
