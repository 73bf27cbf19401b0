// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a;

/** The player. */
public interface g_2 {
    /** Told of each change of state or of playWhenReady. */
    interface b_2 {
        void notifyStateChanged();
    }
}
