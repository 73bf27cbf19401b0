// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a;

import android.os.Handler;

/** A renderer fed by a sample source, reporting to its listener on the given handler. */
public abstract class u extends J {
    public final c.c.a.a.e.h_2 source;
    public final Handler handler;

    public u(c.c.a.a.e.h_2 source, Handler handler) {
        this.source = source;
        this.handler = handler;
    }
}
