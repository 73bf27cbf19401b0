/*
 * Receives the raw server reply, keeps it only when the status is OK and the JSON "code" is 0, and
 * deserializes its "data" part into an AdFetchResult. When AdConfig.debugEnabled is set, "data" is
 * read as a string and decrypted with PayloadEncoder before parsing; otherwise it is read directly
 * as a JSON object. In every case an AdLoadTask is posted to the main thread, and any failure
 * reaches it as a null result.
 */
package ad.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Parses a server response into AdFetchResult and hands it to AdLoadTask.
 */
public class ResponseHandler implements AdCallback {

    public final AdLoadCallback loader;
    public final Context context;
    public final SlotParams requestConfig;

    public ResponseHandler(AdLoadCallback loader, Context context, SlotParams requestConfig) {
        this.loader = loader;
        this.context = context;
        this.requestConfig = requestConfig;
    }

    @Override
    public void onResult(AdResponse result) {
        AdFetchResult fetchResult = null;
        // Non-OK status, a nonzero code or any parse exception all leave fetchResult null.
        if (null != result && AdResponse.ResponseStatus.OK == result.status) {
            try {
                JsonObject responseData = result.getData();
                // A missing "code" key throws here, which the catch below turns into a null
                // result.
                if (responseData.get("code").getAsInt() == 0) {
                    Gson gson = new Gson();
                    JsonObject dataInfo;
                    if (AdConfig.debugEnabled) {
                        String encodedData = responseData.get("data").getAsString();
                        // When the string is non-null it is decrypted first, because in this mode
                        // "data" holds an encoded string rather than a JSON object.
                        if (encodedData != null && AdConfig.debugEnabled) {
                            String actualData = PayloadEncoder.decrypt(encodedData);
                            dataInfo = gson.fromJson(actualData, JsonObject.class);
                        } else {
                            // Reached only when encodedData is null; Gson then returns null for
                            // dataInfo, and fetchResult stays null.
                            dataInfo = gson.fromJson(encodedData, JsonObject.class);
                        }
                    } else {
                        // Without debug mode, "data" must be a JSON object; a string there throws
                        // and is treated as a failed load.
                        dataInfo = responseData.getAsJsonObject("data");
                    }
                    fetchResult = gson.fromJson(dataInfo, AdFetchResult.class);
                }
            } catch (Throwable ignored) {
                // a malformed response is handled as a failed load
            }
        }

        // Posted even on failure, so AdLoadTask always runs and reports the error on the main
        // thread, with the raw result for context.
        MainThreadExecutor.getInstance().post(new AdLoadTask(this, fetchResult, result));
    }
}
