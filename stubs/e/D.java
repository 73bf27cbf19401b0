// Stand-in for a renamed copy of OkHttp (the ad code names it e.*): small classes that hand on to
// the real okhttp3.
package e;

/** The client. */
public class D {
    public final okhttp3.OkHttpClient client;

    public D(a_2 builder) {
        client = builder.builder.build();
    }

    public G a(H request) {
        return new G(client.newCall(request.request));
    }

    public static class a_2 {
        public final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
    }
}
