/*
 * Shows the player's current position as formatted text. It then reposts itself every 10 ms on the
 * dialog's handler until removeCallbacks stops it.
 */
package app.video.player;

import app.util.AppUtils;

public class ProgressUpdater implements Runnable {
    public final VideoPlayDialog player;

    public ProgressUpdater(VideoPlayDialog player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.timeView.setText(AppUtils.formatDuration(player.mediaPlayer.getCurrentPosition()));
        player.handler.postDelayed(this, 10);
    }
}
