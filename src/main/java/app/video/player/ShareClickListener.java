/*
 * Share handler for a single FileItem shown in a VideoPlayDialog. The item is fixed at
 * construction, so one listener always shares the same file.
 */
package app.video.player;

import android.view.View;

import app.list.FileItem;

import app.util.AppUtils;

import c.e.a.d.b.n.Utils;

public class ShareClickListener implements View.OnClickListener {
    public final VideoPlayDialog player;
    public final FileItem mediaSource;

    public ShareClickListener(VideoPlayDialog player, FileItem mediaSource) {
        this.player = player;
        this.mediaSource = mediaSource;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();

        // Closes the dialog before handing both paths and the name to the share dialog, using the
        // dialog's context.
        player.dialog.dismiss();
        AppUtils.showShareDialog(player.context, mediaSource.path, mediaSource.secondPath, mediaSource.name);
    }
}
