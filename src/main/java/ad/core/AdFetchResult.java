/*
 * Gson target for an ad response: the JSON keys ads, provider and reqId fill the public fields,
 * and the getters return the ad list and the request id.
 */
package ad.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level ad payload. AdLoadTask caches only the first entry of ads.
 */
public class AdFetchResult {

    @SerializedName("ads")
    public List<AdItem> ads;
    @SerializedName("provider")
    public String provider;
    @SerializedName("reqId")
    public String reqId;

    public List<AdItem> getAds() {
        return ads;
    }

    public String getReqId() {
        return reqId;
    }

}
