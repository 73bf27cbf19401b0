// Stand-in for a renamed copy of OkHttp (the ad code names it e.*): small classes that hand on to
// the real okhttp3.
package e;

import java.io.IOException;

/** A response body. */
public class M {
    public final okhttp3.ResponseBody body;

    public M(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public byte[] n() throws IOException {
        return body.bytes();
    }

    public String y() throws IOException {
        return body.string();
    }
}
