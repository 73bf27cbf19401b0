// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a;

import android.os.Handler;

/** The audio renderer. */
public class o extends u {
    public interface a_2 {
    }

    public o(c.c.a.a.e.h_2 source, q selector, boolean playClearSamples, Handler handler, a_2 listener,
             c.c.a.a.a.a_2 capabilities, int streamType) {
        super(source, handler);
    }
}
