// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a;

import android.net.Uri;

/** A source of one sample, such as a subtitle file. */
public class H {
    public final Uri uri;

    public H(Uri uri, c.c.a.a.i.f_2 dataSource, B format) {
        this.uri = uri;
    }
}
