package app.video.player;

import android.view.View;

import app.list.FileItem;

import app.util.AppUtils;

import c.e.a.d.b.n.Utils;

public class OpenClickListener implements View.OnClickListener {
    public final VideoPlayDialog player;
    public final FileItem mediaSource;

    public OpenClickListener(VideoPlayDialog player, FileItem mediaSource) {
        this.player = player;
        this.mediaSource = mediaSource;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();

        // Closes the dialog before handing path, ext and name to the share dialog, using the
        // dialog's context.
        player.dialog.dismiss();
        AppUtils.showShareDialog(player.context, mediaSource.path, mediaSource.ext, mediaSource.name);
    }
}
