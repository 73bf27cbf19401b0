// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.e;

import android.net.Uri;

import c.c.a.a.i.f_2;
import c.c.a.a.i.g_2;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a media file through its data source and takes the length and picture size from the MP4
 * boxes: mvhd for the length, the first tkhd with a picture for the size.
 */
public class h_2 {
    public final Uri uri;
    public final f_2 dataSource;
    public long durationUs = -1;
    public int width;
    public int height;

    public h_2(Uri uri, f_2 dataSource, c.c.a.a.i.h_2 allocator, int bufferSize) {
        this.uri = uri;
        this.dataSource = dataSource;
    }

    public void prepare() throws IOException {
        dataSource.a(new g_2(uri, 0, -1));
        try {
            DataInputStream in = new DataInputStream(new InputStream() {
                @Override
                public int read() throws IOException {
                    byte[] one = new byte[1];
                    return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    return dataSource.read(b, off, len);
                }
            });
            boxes(in, Long.MAX_VALUE);
        } catch (EOFException end) {
            // the last box was read
        } finally {
            dataSource.close();
        }
        if (durationUs < 0) {
            throw new IOException("no MP4 movie header in " + uri);
        }
    }

    private void boxes(DataInputStream in, long length) throws IOException {
        while (length >= 8) {
            long size = in.readInt() & 0xffffffffL;
            String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            long body = size == 0 ? length - header : size - header;
            if (type.equals("moov") || type.equals("trak")) {
                boxes(in, body);
            } else if (type.equals("mvhd")) {
                int version = in.readInt() >>> 24;
                in.skipBytes(version == 1 ? 16 : 8);
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                durationUs = duration * 1000000L / timescale;
                in.skipBytes((int) body - (version == 1 ? 32 : 20));
            } else if (type.equals("tkhd")) {
                int version = in.readInt() >>> 24;
                in.skipBytes((version == 1 ? 32 : 20) + 52);
                int w = in.readInt() >>> 16;
                int h = in.readInt() >>> 16;
                if (width == 0 && w > 0) {
                    width = w;
                    height = h;
                }
            } else {
                in.skipNBytes(body);
            }
            length -= size;
        }
    }
}
