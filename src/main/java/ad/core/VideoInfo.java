/*
 * Serializable Gson model of an ad video: its URL, duration, button text, cover images, end-card
 * HTML and images, and three flags. The flags start at false, so a response without those keys
 * leaves them off.
 */
package ad.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoInfo implements Serializable {
    @SerializedName("videoUrl")
    public String videoUrl;
    @SerializedName("videoDuration")
    public int videoDuration;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("coverUrls")
    public List<String> coverUrls;
    /**
     * The explicit false initializers apply when Gson creates the object through the no-argument
     * constructor, so a missing key keeps the flag off.
     */
    @SerializedName("autoLanding")
    public boolean autoLanding = false;
    @SerializedName("prefetch")
    public boolean prefetch = false;
    @SerializedName("clickAble")
    public boolean clickAble = false;
    @SerializedName("endHtml")
    public String endHtml;
    @SerializedName("endImgUrls")
    public List<String> endImgUrls;

    public String getButtonText() {
        return buttonText;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
