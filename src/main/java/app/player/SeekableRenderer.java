/*
 * A j seeker wired to the player whose window seeks do nothing; VideoPlayer uses it when
 * createDefaultSeeker is false.
 */
package app.player;

import c.c.a.a.g_2;
import c.c.a.a.j.j;

public class SeekableRenderer extends j {

    public SeekableRenderer(VideoPlayer player, g_2 exoPlayer) {
        super(exoPlayer);
    }

    // Seek requests are ignored.
    @Override
    public void seekTo(int windowIndex) {
    }


}
