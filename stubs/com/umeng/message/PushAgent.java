// Stand-in for Umeng push (not served by any registry): registration answers at once through the
// callback with a token made on the device; no network, no messages arrive.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    public static PushAgent instance;

    public UmengMessageHandler messageHandler;
    public UmengNotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        // Only logs here, unlike Umeng's onAppStart, which records the app start for its push
        // statistics.
        Log.i("PushAgent", "app start");
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(UUID.randomUUID().toString().replace("-", ""));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }
}
