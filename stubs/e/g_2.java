// Stand-in for a renamed copy of OkHttp (the ad code names it e.*): small classes that hand on to
// the real okhttp3.
package e;

import java.io.IOException;

/** Told how a call ended. */
public interface g_2 {
    void onFailure(f_2 call, IOException e);

    void onResponse(f_2 call, K response) throws IOException;
}
