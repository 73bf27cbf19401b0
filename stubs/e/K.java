// Stand-in for a renamed copy of OkHttp (the ad code names it e.*): small classes that hand on to
// the real okhttp3.
package e;

/** A response: its request (a), body (g) and HTTP code (c_4). */
public class K {
    public final H a;
    public final M g;
    public final int c_4;
    public final okhttp3.Response response;

    public K(okhttp3.Response response) {
        this.response = response;
        this.a = new H(response.request());
        this.g = new M(response.body());
        this.c_4 = response.code();
    }

    public boolean n() {
        return response.isSuccessful();
    }
}
