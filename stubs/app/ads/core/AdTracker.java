// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.core;

import android.content.Context;
import android.util.Log;

/** The SDK's own statistics: logged only. */
public class AdTracker {
    public void sendEvent(Context context, String placementId) {
        Log.i("AdTracker", "request " + placementId);
    }

    public void trackClick(Context context) {
        Log.i("AdTracker", "click");
    }

    public void trackExposure(Context context) {
        Log.i("AdTracker", "exposure");
    }
}
