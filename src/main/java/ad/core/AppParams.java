/*
 * Carries a device location for Gson serialization under the keys lat, lng and gpsType. The
 * coordinates are boxed Doubles, so an unset value stays null and Gson omits it by default instead
 * of sending 0.
 */
package ad.core;

import com.google.gson.annotations.SerializedName;

public class AppParams {

    @SerializedName("lat")
    public Double lat;

    @SerializedName("gpsType")
    public String gpsType;

    @SerializedName("lng")
    public Double lng;


    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setGpsType(String gpsType) {
        this.gpsType = gpsType;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "AppParams{" +
                "gpsType='" + gpsType + '\'' +
                ", lng=" + lng +
                ", lat=" + lat +
                '}';
    }
}
