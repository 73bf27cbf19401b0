/*
 * Gson model of one ad entry in a fetch response. Each field is filled from the JSON key named in
 * its @SerializedName, and a missing key leaves the field at its Java default (null, 0 or false).
 * AdLoadTask reads the entries through the getters and copies most fields into an
 * app.ad.request.AdResponse. It also hands the first entry of each response to AdViewCache.
 */
package ad.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdItem {

    @SerializedName("appName")
    public String appName;
    @SerializedName("clickAdUrl")
    public String clickAdUrl;
    /**
     * The numeric creative type is copied unchanged into AdResponse.creativeType.
     */
    @SerializedName("creativeType")
    public int creativeType;
    @SerializedName("deeplink")
    public String deeplink;
    @SerializedName("desc")
    public String desc;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("icons")
    public List<String> icons;
    /**
     * The JSON key is "adId", not "id". AdLoadTask copies this value into AdResponse.appId, and
     * ClickHandler and AdTracker later pass that appId, together with the request id, to
     * AdViewCache.getView.
     */
    @SerializedName("adId")
    public String id;
    @SerializedName("images")
    public List<String> images;
    /**
     * ClickHandler.handleClick switches on this value to choose the click action, for example 3
     * starts a download and 13 tries a deeplink.
     */
    @SerializedName("interactionType")
    public int interactionType;
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("source")
    public String source;
    @SerializedName("title")
    public String title;
    @SerializedName("videos")
    public List<VideoInfo> videos;
    @SerializedName("userAgent")
    public String userAgent;
    /**
     * AdLoadTask does not copy this list into AdResponse, so it is reachable only through the
     * AdItem itself.
     */
    @SerializedName("trackUrls")
    public List<TrackUrl> trackUrls;
    @SerializedName("isReportCoordinatesInterger")
    public boolean isReportCoordinatesInterger;

    public String getAppName() {
        return appName;
    }

    /**
     * This is the only setter on the class; every other field is written by Gson or directly
     * through its public field.
     */
    public void setClickAdUrl(String clickAdUrl) {
        this.clickAdUrl = clickAdUrl;
    }

    public String getClickAdUrl() {
        return clickAdUrl;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public List<String> getIcons() {
        return icons;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public List<TrackUrl> getTrackUrls() {
        return trackUrls;
    }

    public List<VideoInfo> getVideos() {
        return videos;
    }

    public boolean isReportCoordinatesInterger() {
        return isReportCoordinatesInterger;
    }
}
