/*
 * initPush gets the PushAgent instance for the context and calls register before setting the two
 * handlers. Each call makes fresh handler objects and registers again.
 */
package app.util;

import android.content.Context;

import com.umeng.message.PushAgent;

/** Registers the app with the push agent and hands it the app's message and click handlers. */
public class PushInitializer {
    public static final String TAG = "PushInitializer";

    public static void initPush(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.register(new PushRegisterCallback());
        pushAgent.setMessageHandler(new PushMessageHandler());
        pushAgent.setNotificationClickHandler(new PushClickHandler());
    }
}
