// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.a;

import android.content.Context;

/** What the device's audio output can play. */
public class a_2 {
    public static a_2 a(Context context) {
        return new a_2();
    }
}
