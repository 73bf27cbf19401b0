// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player: state 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended. Its work runs on the
 * playback thread k; changes come back to the listeners on the thread that made the player.
 */
public class i_2 implements g_2 {
    public final Handler a = new Handler();
    public final k b = new k(this);
    public final CopyOnWriteArraySet<b_2> c_4 = new CopyOnWriteArraySet<>();
    public final Object[] d = new Object[4];
    public final int[] e = new int[4];
    public boolean f;
    public int g = 1;

    public i_2(int rendererCount, int minBufferMs, int minRebufferMs, int maxBufferMs, int minBufferSizeMs) {
    }

    /** Seeks to a position in milliseconds. */
    public void a(long positionMs) {
        b.pendingSeeks.incrementAndGet();
        b.seekPosition = positionMs;
        b.a.obtainMessage(6, positionMs).sendToTarget();
    }

    /** Hands a renderer a message, such as its surface (1) or volume (1 for audio). */
    public void a(J renderer, int what, Object value) {
        b.a.obtainMessage(7, what, 0, new Object[]{renderer, value}).sendToTarget();
    }

    public void a(boolean playWhenReady) {
        if (f != playWhenReady) {
            f = playWhenReady;
            b.a.obtainMessage(3, playWhenReady ? 1 : 0, 0).sendToTarget();
            state(g);
        }
    }

    /** The length in milliseconds, or -1 while it is not known. */
    public long getHandle() {
        return b.durationUs < 0 ? -1 : b.durationUs / 1000;
    }

    void state(final int state) {
        a.post(new Runnable() {
            @Override
            public void run() {
                g = state;
                for (b_2 listener : c_4) {
                    listener.notifyStateChanged();
                }
            }
        });
    }
}
