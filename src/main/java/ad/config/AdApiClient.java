/*
 * Builds GET requests to a fixed remote ad API and sends them through one shared OkHttp client.
 * Each fetch or report method packs its arguments into RequestParams as strings and hands them to
 * get. get joins the base address, the path and the query string, then enqueues the call
 * asynchronously. Results reach the caller's ResultCallback wrapped in a ConfigResultCallback, and
 * a failure while building the request goes to the same callback at once. getInstance lazily
 * creates one shared client, but the public constructor still allows separate instances.
 */
package ad.config;

import app.ads.core.ConfigResponse;
import app.ads.core.ConfigResultCallback;
import app.ads.core.DeviceIdProvider;
import app.ads.core.RequestParams;
import app.ads.core.ResultCallback;

import ad.util.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 广告API客户端
 */
public class AdApiClient {
    /**
     * Created on the first getInstance call and reused after that; the synchronized getInstance
     * guards its creation.
     */
    public static AdApiClient instance;

    /**
     * Each AdApiClient owns one OkHttp client, so all of its calls share that client's connection
     * pool and dispatcher.
     */
    public OkHttpClient httpClient;

    /**
     * 初始化HTTP客户端
     *
     */
    public AdApiClient() {
        httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * 获取AdApiClient单例实例
     *
     * @return AdApiClient实例
     */
    public static synchronized AdApiClient getInstance() {
        if (instance == null) {
            instance = new AdApiClient();
        }
        return instance;
    }

    /**
     * 拉取广告媒体配置
     */
    public void fetchMediaConfig(ResultCallback callback) {
        // 构建请求参数
        RequestParams params = new RequestParams();

        // If getEncodedUdid returns null, String.valueOf sends the text null instead of leaving
        // the parameter out.
        params.values.put("udid", String.valueOf(DeviceIdProvider.getInstance().getEncodedUdid()));

        get("/v1/media/config", params, callback);
    }


    /**
     * 拉取广告位配置
     */
    public void fetchPlaceConfig(String placeId, int adType, ResultCallback callback) {
        // 构建请求参数
        RequestParams params = new RequestParams();
        params.values.put("placeId", String.valueOf(placeId));
        params.values.put("adType", String.valueOf(adType));
        params.values.put("udid", String.valueOf(DeviceIdProvider.getInstance().getEncodedUdid()));
        get("/media/place/config", params, callback);
    }

    /**
     * 上报广告事件
     *
     * @param type     事件类型
     * @param placeId  广告位ID
     * @param adxId    广告平台ID
     * @param eventMsg 事件内容
     * @param callback 结果回调
     */
    public void reportEvent(final int type, final String placeId, final String adxId,
                          final String eventMsg, final ResultCallback callback) {
        // 构建请求参数
        RequestParams params = new RequestParams();
        params.values.put("type", String.valueOf(type));
        params.values.put("placeId", String.valueOf(placeId));
        params.values.put("adxId", String.valueOf(adxId));
        params.values.put("info", String.valueOf(eventMsg));

        get("/ad/event", params, callback);
    }

    /**
     * 上报广告错误日志
     *
     * @param placeId  来源
     * @param level    日志级别
     * @param appId    广告位ID
     * @param adx      广告平台ID
     * @param adType   广告类型
     * @param action   错误发生的阶段
     * @param errNo    错误码
     * @param message  日志信息
     * @param callback 结果回调
     */
    public void reportLog(final String placeId, final int level, final String appId, final String adx,
                          final Integer adType, final String action, final String errNo, final String message,
                          final ResultCallback callback) {
        // 构建请求参数
        RequestParams params = new RequestParams();
        // Argument names and query keys differ here: placeId is sent as source, appId as placeId,
        // adx as provider, action as phase, message as info and errNo as code.
        params.values.put("source", String.valueOf(placeId));
        params.values.put("placeId", String.valueOf(appId));
        params.values.put("level", String.valueOf(level));
        params.values.put("provider", String.valueOf(adx));
        params.values.put("adType", String.valueOf(adType));
        params.values.put("phase", String.valueOf(action));
        params.values.put("info", String.valueOf(message));
        params.values.put("code", String.valueOf(errNo));

        get("/v1/report", params, callback);
    }


    /**
     * 发送GET请求
     *
     * @param url          请求路径
     * @param requestParams 请求参数
     * @param callback     结果回调
     */
    public final void get(String url, RequestParams requestParams, final ResultCallback callback) {
        try {
            // The URL is the fixed base, then the path, then whatever toQueryString returns, with
            // no separator added here, so each path must start with a slash.
            url = String.format("%s%s%s", "https://sdk.ads.example/api", url,
                    requestParams.toQueryString());
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            ConfigResultCallback localCallback = new ConfigResultCallback(callback);
            Logger.log(2, "SampleAds", "asyncGet " + url);
            // enqueue returns at once, and OkHttp delivers the response or network failure to the
            // wrapper on one of its worker threads, not on the calling thread.
            httpClient.newCall(request).enqueue(localCallback);
        } catch (Throwable e) {
            Logger.log(2, "SampleAds", "asyncGet exception: ", e);
            // An error thrown before enqueue, such as an unparsable URL rejected by
            // Request.Builder.url, reaches the callback synchronously on the calling thread as a
            // ConfigResponse built from the exception.
            callback.onResult(new ConfigResponse(e));
        }
    }
}
