// Stand-in for Umeng push's notification click handler (not served by any registry).
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    /** Opens the app's launcher screen. */
    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void dismissNotification(Context context, UMessage message) {
    }

    /**
     * Does nothing here, unlike Umeng's handler, which starts the activity that the message names.
     */
    public void openActivity(Context context, UMessage message) {
    }
}
