// Stand-in for a renamed copy of OkHttp (the ad code names it e.*): small classes that hand on to
// the real okhttp3.
package e;

import java.io.IOException;

/** A call that runs on the client's threads. */
public class G implements f_2 {
    public final okhttp3.Call call;

    public G(okhttp3.Call call) {
        this.call = call;
    }

    public void a(final g_2 callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(G.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                try (okhttp3.Response r = response) {
                    callback.onResponse(G.this, new K(r));
                }
            }
        });
    }
}
