/*
 * Implements ResultCallback by discarding every ConfigResponse, so a request can be sent without
 * handling its result.
 */
package ad.state;

import app.ads.core.ConfigResponse;
import app.ads.core.ResultCallback;

public final class NoOpCallbackE implements ResultCallback {
    @Override
    public void onResult(ConfigResponse resp) {
        // No-op callback
    }
}
