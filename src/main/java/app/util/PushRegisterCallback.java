/*
 * Reports the outcome of push registration to the log: the device token at info level on success,
 * or the failure code and description at error level.
 */
package app.util;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

public final class PushRegisterCallback implements IUmengRegisterCallback {

    public PushRegisterCallback() {
    }

    @Override
    public void onSuccess(String token) {
        Log.i(PushInitializer.TAG, "deviceToken --> " + token);
    }

    @Override
    public void onFailure(String code, String desc) {
        Log.e(PushInitializer.TAG, "register failure：--> code:" + code + ",desc:" + desc);
    }
}
