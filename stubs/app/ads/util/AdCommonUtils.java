// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import ad.core.AppParams;

import java.util.HashMap;
import java.util.Map;

/** The SDK's shared state and reports; reports go to the log. */
public class AdCommonUtils {
    public static String appId = "rewind";
    public static Map<String, String> appInfo = new HashMap<>();
    public static String cachedUserAgent;
    public static AppParams sdkState;

    static {
        appInfo.put("appId", appId);
    }

    public static String getAppId() {
        return appId;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getMarketPackageForBrand(String brand) {
        return null;
    }

    public static String getNetworkTypeStr(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || info.getTypeName() == null ? "none" : info.getTypeName().toLowerCase();
    }

    public static void reportAdDebug(String placementId, String source, int type, String stage, String status) {
        Log.d("AdCommonUtils", placementId + " " + source + " " + stage + " " + status);
    }

    public static void reportAdError(String placementId, String source, Integer type, String stage, String status, String message) {
        Log.w("AdCommonUtils", placementId + " " + source + " " + stage + " " + status + " " + message);
    }

    public static void reportLoadEvent(String placementId, String source, String responseId) {
        Log.d("AdCommonUtils", "load " + placementId + " " + source + " " + responseId);
    }

    public static void reportLoadedEvent(String placementId, String source, String responseId) {
        Log.d("AdCommonUtils", "loaded " + placementId + " " + source + " " + responseId);
    }

    public static void reportShowEvent(String placementId, String source, String responseId) {
        Log.d("AdCommonUtils", "show " + placementId + " " + source + " " + responseId);
    }

    public static void reportClickEvent(String placementId, String source, String responseId) {
        Log.d("AdCommonUtils", "click " + placementId + " " + source + " " + responseId);
    }
}
