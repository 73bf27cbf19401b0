/*
 * Static helpers shared by the ad requests: a cached user-agent string, a map of app and SDK
 * parameters that new UrlParams copy, and small utilities for ids, time and content type.
 * initUserAgent and initCommonParams need to run before requests are built, otherwise the header
 * value is null and the common parameters are absent.
 */
package ad.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import app.ads.util.AdCommonUtils;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AdUtils {

    public static String userAgent;
    public static ConcurrentHashMap<String, String> commonParams = new ConcurrentHashMap<>();

    public static void initCommonParams(Context context) {
        commonParams.put("appId", AdCommonUtils.appId);
        String appV = "";
        try {
            appV = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        commonParams.put("appV", appV);
        // getLongVersionCode is cast to int, which keeps only its low 32 bits. If a package lookup
        // fails, appVc stays -1 and appV stays empty.
        int appVc = -1;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVc = (int) pi.getLongVersionCode();
            } else {
                appVc = pi.versionCode;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        commonParams.put("appVc", appVc + "");
        commonParams.put("sdkV", "1.1.0");
        commonParams.put("sdkVc", "11000");
        commonParams.put("sdkN", "ad");
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static String getUserAgent(Context context) {
        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable t) {
            userAgent = System.getProperty("http.agent");
        }
        if(TextUtils.isEmpty(userAgent)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // Control characters and anything outside printable ASCII are written as a backslash, the
        // letter u and four hex digits. For example, é (code 0xE9) becomes backslash-u-00e9, so
        // the result can be used as an OkHttp header value, which rejects such characters.
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String fallbackUserAgent(String headerUserAgent) {
        // Returns the given header value when it is non-empty, else the cached userAgent, which is
        // null until initUserAgent runs.
        if (!TextUtils.isEmpty(headerUserAgent)) {
            return headerUserAgent;
        }
        return userAgent;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String contentType() {
        return AdConfig.debugEnabled ? "text/plain;charset=UTF-8" : "application/json;charset=UTF-8";
    }

    public static void initUserAgent(@NonNull final Context context) {
        synchronized (AdUtils.class) {
            if (null == userAgent) {
                userAgent = AdUtils.getUserAgent(context);
            }
        }
    }

}
