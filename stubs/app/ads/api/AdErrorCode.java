// Stand-in for the ad SDK's error codes (the SDK is not served by any registry).
package app.ads.api;

public enum AdErrorCode {
    ERROR_NOACTIVITY("no activity"),
    ERROR_SOURCE_UNSUPPORT("ad source not supported"),
    ERROR_INIT_ERR("sdk not initialized"),
    ERROR_TIMEOUT("request timed out"),
    ERROR_RENDER_ERR("render failed"),
    ERROR_LOAD_ERR("load failed"),
    ERROR_AD_CONTAINER_NULL("ad container is null"),
    ERROR_MAIN_THREAD_ERR("not on the main thread");

    public final String errorMsg;

    AdErrorCode(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
