/*
 * Receives the click-URL lookup started by AdInstance.loadDownloadUrl. On an OK response it parses
 * the JSON into ApiResult and keeps it as the ad's config when ret is 0. It then copies the
 * destination link to the listener and to the ad's click URL, and runs completion.
 */
package ad.core;


public class DownloadUrlCallback implements AdCallback {

    public final AdInstance ad;
    public final app.ad.request.AdResponse listener;
    public final Runnable completion;

    public DownloadUrlCallback(AdInstance ad, app.ad.request.AdResponse listener, Runnable completion) {
        this.ad = ad;
        this.listener = listener;
        this.completion = completion;
    }

    @Override
    public void onResult(AdResponse response) {
        try {
            if (response.status == AdResponse.ResponseStatus.OK) {
                ApiResult result = new com.google.gson.Gson().fromJson(response.data, ApiResult.class);
                if (null != result && null != result.getRet() && result.getRet() == 0) {
                    ad.config = result;
                }
                listener.downloadUrl = ad.config.getData().getDstlink();
                ad.data.setClickAdUrl(ad.config.getData().getDstlink());
                completion.run();
            }
        } catch (Throwable t) {
            AdLog.log(0, "NxAd", "获取下载链接失败", t);
        }
    }

}
