// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a;

/** A track's format. */
public class B {
    public final String mimeType;

    public B(String mimeType) {
        this.mimeType = mimeType;
    }

    public static B a(String trackId, String mimeType, int bitrate, long durationUs, String language) {
        return new B(mimeType);
    }
}
