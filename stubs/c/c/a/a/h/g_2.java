// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.h;

import android.os.Looper;

import c.c.a.a.H;
import c.c.a.a.J;

/** The subtitle renderer. */
public class g_2 extends J {
    public final f_2 output;

    public g_2(H source, f_2 output, Looper looper) {
        this.output = output;
    }
}
