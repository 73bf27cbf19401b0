/*
 * Callback that, for an OK status only, posts a ResponseRunnable onto the host's parentView; any
 * other status is dropped without a callback.
 */
package ad.core;

public class ResponseListener implements AdCallback {

    public final BaseSplashAdView host;

    public ResponseListener(BaseSplashAdView host) {
        this.host = host;
    }

    @Override
    public void onResult(AdResponse result) {
        if (AdResponse.ResponseStatus.OK == result.status) {
            host.parentView.post(new ResponseRunnable(this, result));
        }
    }
}
