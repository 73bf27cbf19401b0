/*
 * Handles clicks on push notifications and logs the raw message under PushInitializer.TAG.
 * launchApp and openActivity run the SDK's default handling first and then log.
 * dismissNotification only logs and does not call the SDK's own handling.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public final class PushClickHandler extends UmengNotificationClickHandler {

    public PushClickHandler() {
    }

    @Override
    public void launchApp(Context context, UMessage message) {
        super.launchApp(context, message);
        String msg = "click launchApp: " + message.getRaw().toString();
        Log.i(PushInitializer.TAG, msg);
    }

    @Override
    public void dismissNotification(Context context, UMessage message) {
        String msg = "click dismissNotification: " + message.getRaw().toString();
        Log.i(PushInitializer.TAG, msg);
    }

    @Override
    public void openActivity(Context context, UMessage message) {
        super.openActivity(context, message);
        String msg = "click openActivity: " + message.getRaw().toString();
        Log.i(PushInitializer.TAG, msg);
    }
}
