// Stand-in for a renamed copy of OkHttp (the ad code names it e.*): small classes that hand on to
// the real okhttp3.
package e;

/** Headers being built. */
public class x {
    public final okhttp3.Request.Builder builder;

    public x(okhttp3.Request.Builder builder) {
        this.builder = builder;
    }

    public x a(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public x b(String name) {
        builder.removeHeader(name);
        return this;
    }
}
