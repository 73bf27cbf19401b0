package ad.config;

import java.util.ArrayList;

public class MediaConfig {


    @c.c.b.a.c_2("info")
    public String info;

    public String getInfo() {
        return info;
    }

    @c.c.b.a.c_2("requestConfigs")
    public ArrayList<PlacementConfig> requestConfigs = null;

    @c.c.b.a.c_2("timeout")
    public Integer timeout = null;

    public ArrayList<PlacementConfig> getRequestConfigs() {
        return requestConfigs;
    }

    /**
     * Null when unset, so callers must supply a default before unboxing.
     */
    public Integer getTimeout() {
        return timeout;
    }
}
