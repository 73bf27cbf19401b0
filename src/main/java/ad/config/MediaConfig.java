/*
 * Gson target for media-level configuration: an info string, a list of PlacementConfig entries and
 * a timeout. Each field stays null when the JSON leaves it out, so callers must check timeout
 * before unboxing it.
 */
package ad.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MediaConfig {


    @SerializedName("info")
    public String info;

    public String getInfo() {
        return info;
    }

    @SerializedName("requestConfigs")
    public ArrayList<PlacementConfig> requestConfigs = null;

    @SerializedName("timeout")
    public Integer timeout = null;

    public ArrayList<PlacementConfig> getRequestConfigs() {
        return requestConfigs;
    }

    public Integer getTimeout() {
        return timeout;
    }
}
