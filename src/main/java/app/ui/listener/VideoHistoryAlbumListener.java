/*
 * Click handler that gives click feedback and opens the video album screen with an explicit
 * intent, launched through AppUtils.startActivitySafely rather than a direct startActivity call.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.VideoAlbumActivity;
import org.pelbevia.rewind.aty.VideoHistoryActivity;

import app.util.AppUtils;

public class VideoHistoryAlbumListener implements View.OnClickListener {
    public final VideoHistoryActivity activity;

    public VideoHistoryAlbumListener(VideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();
        Intent page = new Intent(activity, VideoAlbumActivity.class);
        AppUtils.startActivitySafely(activity, page);
    }
}
