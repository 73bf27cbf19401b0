// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.i;

import java.io.IOException;

/** A data source: open at a spec, read, close. */
public interface f_2 {
    long a(g_2 dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
