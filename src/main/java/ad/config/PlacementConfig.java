package ad.config;

public class PlacementConfig {

    public String getPlaceId() {
        return placeId;
    }

    public String getSource() {
        return source;
    }

    /**
     * The per-placement timeout may be null, so check it before using it as an int.
     */
    public Integer getTimeout() {
        return timeout;
    }

    @c.c.b.a.c_2("source")
    public String source = null;

    @c.c.b.a.c_2("placeId")
    public String placeId = null;

    @c.c.b.a.c_2("timeout")
    public Integer timeout = null;

}
