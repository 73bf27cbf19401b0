/*
 * Serves a local file by range. a(dataSpec) opens the file, seeks to dataSpec.d and fixes how many
 * bytes remain; read hands out at most that many, and close releases the file.
 */
package app.player.crypto;

import android.net.Uri;

import c.c.a.a.i.g_2;
import c.c.a.a.i.o;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads a plain file from the position and for the length the spec gives. */
public class LocalDataSource implements o {
    public final Uri uri;
    public RandomAccessFile file;
    public long bytesRemaining;

    public LocalDataSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public long a(g_2 dataSpec) throws IOException {
        file = new RandomAccessFile(uri.getPath(), "r");
        file.seek(dataSpec.d);
        // A dataSpec.e of -1 means read to the end: a 1000-byte file read from 200 leaves 800. Any
        // other e is taken as it is.
        bytesRemaining = dataSpec.e == -1 ? file.length() - dataSpec.d : dataSpec.e;
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Returns -1 for the end once the counted bytes are used up, even if the file goes on.
        if (bytesRemaining == 0) {
            return -1;
        }
        int read = file.read(buffer, offset, (int) Math.min(bytesRemaining, length));
        if (read > 0) {
            bytesRemaining -= read;
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        if (file != null) {
            // Setting the field to null makes a second close do nothing.
            file.close();
            file = null;
        }
    }
}
