// Stand-in for a renamed copy of OkHttp (the ad code names it e.*): small classes that hand on to
// the real okhttp3.
package e;

/** A media type. */
public class B {
    public final okhttp3.MediaType type;

    public B(okhttp3.MediaType type) {
        this.type = type;
    }

    public static B b(String type) {
        return new B(okhttp3.MediaType.parse(type));
    }
}
