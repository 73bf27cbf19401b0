/*
 * Gson target for one provider's settings: adxId, the media id and name, and two switches. The
 * switches are Boolean objects, so an absent key reads as null rather than false.
 */
package ad.config;

import com.google.gson.annotations.SerializedName;

public class ProviderConfig {

    public String getAdxId() {
        return adxId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public Boolean getDownloadSwitch() {
        return downloadSwitch;
    }

    @SerializedName("adxId")
    public String adxId = null;

    @SerializedName("mediaId")
    public String mediaId = null;

    @SerializedName("mediaName")
    public String mediaName = null;

    @SerializedName("downloadSwitch")
    public Boolean downloadSwitch = null;

    /**
     * skipSwitch has no getter, so callers read the public field directly.
     */
    @SerializedName("skipSwitch")
    public Boolean skipSwitch = null;

}
