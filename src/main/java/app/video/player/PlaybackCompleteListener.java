/*
 * Runs when the MediaPlayer reaches the end of a track. It returns the wave to its calm rate,
 * shows both buttons as idle and clears both the playing and previewing flags. It also stops the
 * progress ticker and closes the last opened file stream if there is one.
 */
package app.video.player;

import android.media.MediaPlayer;

import java.io.IOException;

import org.pelbevia.rewind.R;

public class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayDialog player;

    public PlaybackCompleteListener(VideoPlayDialog player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.waveView.startAnimation(2000f);

        player.previewButton.setBackgroundResource(R.drawable.dialog_preview_button);
        player.playButton.setBackgroundResource(R.drawable.dialog_play_button);
        player.isPlaying = false;
        player.isPreviewing = false;

        player.handler.removeCallbacks(player.progressRunnable);
        try {
            if (player.fileStream != null) {
                player.fileStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
