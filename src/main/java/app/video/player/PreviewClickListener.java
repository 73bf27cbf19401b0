/*
 * Toggles preview playback in a VideoPlayDialog. It reads mediaSource.secondPath and drives the
 * preview button. A tap while previewing resets the player, calms the wave, restores the preview
 * icon and stops progress updates. Otherwise the file is loaded and started, isPreviewing is set,
 * isPlaying is cleared and the play button is shown idle, so only one mode looks active.
 */
package app.video.player;

import android.view.View;

import app.list.FileItem;

import c.e.a.d.b.n.Utils;

import java.io.File;
import java.io.FileInputStream;

import org.pelbevia.rewind.R;

public class PreviewClickListener implements View.OnClickListener {
    public final VideoPlayDialog player;
    public final FileItem mediaSource;

    public PreviewClickListener(VideoPlayDialog player, FileItem mediaSource) {
        this.player = player;
        this.mediaSource = mediaSource;
    }

    @Override
    public void onClick(View v) {
        Utils.clickFeedback();

        if (player.isPreviewing) {
            player.isPreviewing = false;
            player.mediaPlayer.reset();

            player.waveView.startAnimation(2000f);
            player.previewButton.setBackgroundResource(R.drawable.dialog_preview_button);
            player.handler.removeCallbacks(player.progressRunnable);
            return;
        }

        try {
            player.mediaPlayer.reset();
            // Preview opens mediaSource.secondPath, while play uses mediaSource.path.
            player.fileStream = new FileInputStream(new File(mediaSource.secondPath));
            // setDataSource takes the descriptor before the stream is closed, so closing it on the
            // next line does not stop the player from reading.
            player.mediaPlayer.setDataSource(player.fileStream.getFD());
            player.fileStream.close();
            player.mediaPlayer.prepare();

            player.waveView.startAnimation(20000f);
            player.handler.post(player.progressRunnable);
            player.mediaPlayer.start();
            player.isPreviewing = true;
            player.isPlaying = false;

            player.playButton.setBackgroundResource(R.drawable.dialog_play_button);
            player.previewButton.setBackgroundResource(R.drawable.dialog_stop_button);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
