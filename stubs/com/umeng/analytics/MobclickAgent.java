// Stand-in for Umeng analytics (not served by any registry): events go to the log, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "page mode " + mode);
    }

    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", "event " + event);
    }

    public static void onEventObject(Context context, String event, Map<String, Object> values) {
        Log.i("MobclickAgent", "event " + event + " " + values);
    }
}
