package ad.core;

import com.google.gson.JsonObject;

public class HttpHelper {
    public static e.D client;

    /**
     * One lazily created client is shared by all requests, so they share its connection pool and
     * dispatcher.
     */
    public static synchronized e.D getClient() {
        if (client == null) {
            client = new e.D(new e.D.a_2());
        }
        return client;
    }

    /**
     * Async POST. Query parameters are appended directly after url, so url must already end where
     * the query string begins.
     */
    public static void asyncPost(String url, String userAgent, UrlParams params, JsonObject bodyJson, AdCallback callback) {
        try {
            String fullUrl = String.format("%s%s", url, params.toQueryString());
            e.B contentType = e.B.b(AdUtils.contentType());
            String text = bodyJson.toString();
            // The body is encrypted when the flag is set
            e.J requestBody = e.J.a(contentType, AdConfig.debugEnabled && text != null ? PayloadEncoder.encrypt(text) : text);
            e.H.a_2 builder = new e.H.a_2();
            builder.a(fullUrl);
            builder.c_4.a("Content-Type", AdUtils.contentType());
            builder.a("POST", requestBody);
            // Removing before adding leaves exactly one User-Agent header.
            builder.c_4.b("User-Agent");
            builder.c_4.a("User-Agent", userAgent);
            builder.a((Object) "post");
            e.H request = builder.a();
            ResponseCallbackAdapter cb = new ResponseCallbackAdapter(callback);
            if (AdLog.enabled) {
                AdLog.log(2, "NxAd", new Object[]{"AsyncPost " + fullUrl});
            }
            getClient().a(request).a(cb);
        } catch (Throwable ex) {
            if (AdLog.enabled) {
                AdLog.log(2, HttpHelper.class, "AsyncPost exception：", ex);
            }
            // Failures while building or enqueueing are turned into an error AdResponse for the
            // callback.
            if (callback != null) {
                callback.onResult(new AdResponse(ex));
            }
        }
    }

    /**
     * Async GET. Headers carry only the given User-Agent, and the request is tagged "img".
     */
    public static void asyncGet(String url, String userAgent, AdCallback callback) {
        try {
            e.H.a_2 builder = new e.H.a_2();
            builder.a(url);
            builder.c_4.b("User-Agent");
            builder.c_4.a("User-Agent", userAgent);
            builder.a((Object) "img");
            e.H request = builder.a();
            ResponseCallbackAdapter cb = new ResponseCallbackAdapter(callback);
            if (AdLog.enabled) {
                AdLog.log(2, "NxAd", new Object[]{"AsyncGet " + url});
            }
            getClient().a(request).a(cb);
        } catch (Throwable ex) {
            if (AdLog.enabled) {
                AdLog.log(2, "NxAd", "AsyncGet exception: ", ex);
            }
            callback.onResult(new AdResponse(ex));
        }
    }
}
