// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.i;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a file path, a file: URI or a content: URI. */
public class j implements o {
    public final Context context;
    public InputStream input;

    public j(Context context, String userAgent, boolean allowCrossProtocolRedirects) {
        this.context = context;
    }

    @Override
    public long a(g_2 dataSpec) throws IOException {
        Uri uri = dataSpec.a;
        input = uri.getScheme() == null ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri);
        if (input.skip(dataSpec.d) < dataSpec.d) {
            throw new IOException("position past the end of " + uri);
        }
        return dataSpec.e;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (input != null) {
            input.close();
            input = null;
        }
    }
}
