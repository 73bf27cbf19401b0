// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.core;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    public static MainHandler instance;
    public final Handler handler = new Handler(Looper.getMainLooper());
}
