/*
 * Gson target for one placement entry with its source, placeId and timeout; a key missing from the
 * JSON leaves the matching field null.
 */
package ad.config;

import com.google.gson.annotations.SerializedName;

public class PlacementConfig {

    public String getPlaceId() {
        return placeId;
    }

    public String getSource() {
        return source;
    }

    public Integer getTimeout() {
        return timeout;
    }

    @SerializedName("source")
    public String source = null;

    @SerializedName("placeId")
    public String placeId = null;

    @SerializedName("timeout")
    public Integer timeout = null;

}
