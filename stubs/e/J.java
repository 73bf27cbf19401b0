// Stand-in for a renamed copy of OkHttp (the ad code names it e.*): small classes that hand on to
// the real okhttp3.
package e;

/** A request body. */
public class J {
    public final okhttp3.RequestBody body;

    public J(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static J a(B type, String content) {
        return new J(okhttp3.RequestBody.create(type == null ? null : type.type, content));
    }
}
