/*
 * Receives push messages. Custom messages are only logged. Notification messages get the SDK's
 * default handling first and are then logged with their raw payload under PushInitializer.TAG.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public final class PushMessageHandler extends UmengMessageHandler {

    public PushMessageHandler() {
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        String msg = "custom receiver:" + uMessage.getRaw().toString();
        Log.i(PushInitializer.TAG, msg);
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        super.dealWithNotificationMessage(context, uMessage);
        String msg = "notification receiver:" + uMessage.getRaw().toString();
        Log.i(PushInitializer.TAG, msg);
    }
}
