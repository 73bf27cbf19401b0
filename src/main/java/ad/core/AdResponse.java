/*
 * Turns an OkHttp outcome into a status plus payload that the ad callbacks inspect. A received
 * response is sorted by its HTTP success and its request tag, while a transport failure is wrapped
 * by the Throwable constructor as OKHTTP_ERROR.
 */
package ad.core;

import okhttp3.Request;
import okhttp3.Response;

public class AdResponse {

    public enum ResponseStatus {
        OKHTTP_ERROR,
        HTTP_ERROR,
        RESPONSE_FORMAT_ERROR,
        OK
    }

    public ResponseStatus status;

    // OKHTTP_ERROR
    public Throwable error;

    // HTTP_ERROR
    public int httpCode;

    public com.google.gson.JsonObject getData() {
        return data;
    }

    // OK
    public com.google.gson.JsonObject data;
    public byte[] imageBytes;

    public AdResponse(Response response) {
        try {
            if (response.isSuccessful()) {
                Request request = response.request();
                // The request's tag chooses handling: "img" keeps raw bytes, "event" leaves
                // data null, anything else parses JSON.
                if ("img".equals(request.tag())) {
                    imageBytes = response.body().bytes();
                } else if ("event".equals(request.tag())) {
                    // event reports carry no body to parse
                } else {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    data = gson.fromJson(response.body().string(), com.google.gson.JsonObject.class);
                }
                status = ResponseStatus.OK;
            } else {
                // For a non-2xx code only the code is kept for callers, and the body is not read.
                status = ResponseStatus.HTTP_ERROR;
                httpCode = response.code();
            }
        } catch (Throwable t) {
            // A body that cannot be read or parsed, or a null response, ends here. Status becomes
            // RESPONSE_FORMAT_ERROR, and data and imageBytes stay null.
            AdLog.log(0, "NxAd", t.toString());
            status = ResponseStatus.RESPONSE_FORMAT_ERROR;
        }
    }

    public AdResponse(Throwable throwable) {
        status = ResponseStatus.OKHTTP_ERROR;
        error = throwable;
    }

}
