package ad.config;

/**
 * Every field starts as null until it is set.
 */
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

    /**
     * May return null, so unboxing to boolean without a check throws.
     */
    public Boolean getDownloadSwitch() {
        return downloadSwitch;
    }

    @c.c.b.a.c_2("adxId")
    public String adxId = null;

    @c.c.b.a.c_2("mediaId")
    public String mediaId = null;

    @c.c.b.a.c_2("mediaName")
    public String mediaName = null;

    @c.c.b.a.c_2("downloadSwitch")
    public Boolean downloadSwitch = null;

    @c.c.b.a.c_2("skipSwitch")
    public Boolean skipSwitch = null;

}
