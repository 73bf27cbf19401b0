package ad.core;

import c.c.b.a.c_2;

public class AppParams {

    @c_2("lat")
    public Double lat;

    @c_2("gpsType")
    public String gpsType;

    @c_2("lng")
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
