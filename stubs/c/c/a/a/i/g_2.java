// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.i;

import android.net.Uri;

/** Where to read: a URI, a start position and a length (-1 for all). */
public class g_2 {
    public final Uri a;
    public final long d;
    public final long e;

    public g_2(Uri uri, long position, long length) {
        this.a = uri;
        this.d = position;
        this.e = length;
    }

    @Override
    public String toString() {
        return a + " [" + d + ", " + e + "]";
    }
}
