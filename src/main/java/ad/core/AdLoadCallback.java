/*
 * Reports a failed ad load to the session callback. Subclasses supply the slot parameters.
 * reportError turns a response into a code and message and hands them to the main thread.
 */
package ad.core;

import app.ad.request.AdErrorTask;
import app.ad.request.AdSessionCallback;

public abstract class AdLoadCallback {
    public AdSessionListener callback;
    public int width;
    public String slotId;
    public int height;

    public abstract SlotParams createSlotParams();

    /**
     * A null response gives code 1000 and a fixed fallback message. The error is dropped when the
     * session's updateState(2) returns 3, and it is only posted when the session has an ad slot.
     * Any exception is caught and logged, so callers never see one.
     */
    public final void reportError(AdResponse response) {
        Throwable error;
        String message;
        try {
            if (this.callback != null) {
                final int code = response != null ? response.httpCode : 1000;
                if (response != null && (error = response.error) != null) {
                    message = error.toString();
                } else {
                    message = "数据获取错误";
                }

                AdSessionCallback cb = (AdSessionCallback) this.callback;
                if (cb.session.updateState(2) == 3) {
                    return;
                }
                if (cb.session.adSlot != null) {
                    MainThreadExecutor.getInstance().post(new AdErrorTask(cb, code, message));
                }
            }
        } catch (Throwable e) {
            AdLog.log(0, "NxAd", "NxAd onAdLoadFailed callback failed = " + e.toString());
        }
    }
}
