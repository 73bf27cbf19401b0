// Stand-in for Umeng's SDK set-up (not served by any registry): it only logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // appKey, channel and pushSecret are never read here, unlike Umeng's init, which sets up
        // its SDK with them.
        Log.i("UMConfigure", "init " + context.getPackageName() + " device type " + deviceType);
    }
}
