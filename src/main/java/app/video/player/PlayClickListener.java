/*
 * Toggles full playback of a file in a VideoPlayDialog. A tap during playback resets the player,
 * calms the wave, restores the play icon and stops progress updates. Otherwise it loads
 * mediaSource.path and starts playback with a faster wave and the progress ticker. It then swaps
 * icons so preview shows idle and play shows stop.
 */
package app.video.player;

import android.view.View;

import app.list.FileItem;

import c.e.a.d.b.n.Utils;

import java.io.File;
import java.io.FileInputStream;

import org.pelbevia.rewind.R;

public class PlayClickListener implements View.OnClickListener {
    public final VideoPlayDialog player;
    public final FileItem mediaSource;

    public PlayClickListener(VideoPlayDialog player, FileItem mediaSource) {
        this.player = player;
        this.mediaSource = mediaSource;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();

        // Stopping uses reset, which also drops the data source, so the next tap opens and
        // prepares the file again from scratch.
        if (player.isPlaying) {
            player.isPlaying = false;
            player.mediaPlayer.reset();

            player.waveView.startAnimation(2000f);
            player.playButton.setBackgroundResource(R.drawable.dialog_play_button);
            player.handler.removeCallbacks(player.progressRunnable);
            return;
        }

        try {
            player.mediaPlayer.reset();
            // Plays mediaSource.path. The stream is closed once the player holds the file.
            player.fileStream = new FileInputStream(new File(mediaSource.path));
            player.mediaPlayer.setDataSource(player.fileStream.getFD());
            player.fileStream.close();
            player.mediaPlayer.prepare();

            player.waveView.startAnimation(20000f);
            player.handler.post(player.progressRunnable);
            player.mediaPlayer.start();
            player.isPlaying = true;
            player.isPreviewing = false;

            player.previewButton.setBackgroundResource(R.drawable.dialog_preview_button);
            player.playButton.setBackgroundResource(R.drawable.dialog_stop_button);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
