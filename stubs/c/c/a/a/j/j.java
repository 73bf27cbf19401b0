// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.j;

import c.c.a.a.g_2;
import c.c.a.a.i_2;

/** Reads and moves the player's position. */
public class j {
    public final g_2 engine;

    public j(g_2 engine) {
        this.engine = engine;
    }

    /** The length in milliseconds, or -1 while it is not known. */
    public int getDuration() {
        return (int) ((i_2) engine).getHandle();
    }

    public void seekTo(int positionMs) {
        ((i_2) engine).a((long) positionMs);
    }
}
