// Stand-in for a renamed copy of OkHttp (the ad code names it e.*): small classes that hand on to
// the real okhttp3.
package e;

/** A request. */
public class H {
    public final okhttp3.Request request;

    public H(okhttp3.Request request) {
        this.request = request;
    }

    /** The tag the request was built with. */
    public Object d() {
        return request.tag();
    }

    public static class a_2 {
        public final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        public final x c_4 = new x(builder);

        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        public a_2 a(Object tag) {
            builder.tag(tag);
            return this;
        }

        public a_2 a(String method, J body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public H a() {
            return new H(builder.build());
        }
    }
}
