/*
 * Sends ad requests through one shared OkHttp client: asyncPost builds a POST with query
 * parameters and a JSON body, and asyncGet builds a plain GET. Both use the User-Agent the caller
 * gives. Completed calls go to a ResponseCallbackAdapter wrapping the callback. An exception
 * thrown while building or enqueuing is turned into an AdResponse and given to the callback at
 * once, on the calling thread.
 */
package ad.core;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpHelper {
    public static OkHttpClient client;

    /**
     * Built lazily under the class lock, so every request shares one client and its connection
     * pool.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().build();
        }
        return client;
    }

    public static void asyncPost(String url, String userAgent, UrlParams params, JsonObject bodyJson, AdCallback callback) {
        try {
            // The query string is appended directly to url; no separator is added here.
            String fullUrl = String.format("%s%s", url, params.toQueryString());
            MediaType contentType = MediaType.parse(AdUtils.contentType());
            String text = bodyJson.toString();
            // The body is encrypted when the flag is set
            RequestBody requestBody = RequestBody.create(contentType, AdConfig.debugEnabled && text != null ? PayloadEncoder.encrypt(text) : text);
            Request.Builder builder = new Request.Builder();
            builder.url(fullUrl);
            builder.addHeader("Content-Type", AdUtils.contentType());
            builder.method("POST", requestBody);
            // Removing first leaves exactly one User-Agent header, holding the caller's value.
            builder.removeHeader("User-Agent");
            builder.addHeader("User-Agent", userAgent);
            builder.tag("post");
            Request request = builder.build();
            ResponseCallbackAdapter cb = new ResponseCallbackAdapter(callback);
            if (AdLog.enabled) {
                AdLog.log(2, "NxAd", "AsyncPost " + fullUrl);
            }
            getClient().newCall(request).enqueue(cb);
        } catch (Throwable ex) {
            if (AdLog.enabled) {
                AdLog.log(2, HttpHelper.class, "AsyncPost exception：", ex);
            }
            if (callback != null) {
                callback.onResult(new AdResponse(ex));
            }
        }
    }

    public static void asyncGet(String url, String userAgent, AdCallback callback) {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.removeHeader("User-Agent");
            builder.addHeader("User-Agent", userAgent);
            builder.tag("img");
            Request request = builder.build();
            ResponseCallbackAdapter cb = new ResponseCallbackAdapter(callback);
            if (AdLog.enabled) {
                AdLog.log(2, "NxAd", "AsyncGet " + url);
            }
            getClient().newCall(request).enqueue(cb);
        } catch (Throwable ex) {
            if (AdLog.enabled) {
                AdLog.log(2, "NxAd", "AsyncGet exception: ", ex);
            }
            // Unlike asyncPost, this path needs a non-null callback, since the catch calls it
            // directly.
            callback.onResult(new AdResponse(ex));
        }
    }
}
