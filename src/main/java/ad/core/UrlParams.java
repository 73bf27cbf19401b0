/*
 * Collects string query parameters, optionally preloaded with AdUtils.commonParams, and renders
 * them as a URL query string. It can be cloned or passed through an Android Parcel as a serialized
 * HashMap.
 */
package ad.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class UrlParams implements Parcelable, Cloneable {

    public HashMap<String, String> params = new HashMap<>();

    @Override
    public Object clone() {
        Map<String, String> nparams = new HashMap<>();
        nparams.putAll(params);
        return new UrlParams(nparams);
    }

    public UrlParams(@Nullable Map<String, String> params) {
        if(null != params) {
            this.params.putAll(params);
        }
    }

    public UrlParams(Parcel in) {
        //noinspection unchecked
        params = (HashMap<String, String>) in.readSerializable();
    }

    /**
     * Copies the common parameters as they are at this moment, so later changes to
     * AdUtils.commonParams do not reach this instance.
     */
    public UrlParams() {
        // 初始化公共参数
        for(String key : AdUtils.commonParams.keySet()) {
            addParam(key, AdUtils.commonParams.get(key));
        }
    }

    /**
     * Values are stored through String.valueOf, so null becomes "null", and a repeated key
     * replaces the earlier value. Returns this for chaining.
     */
    public UrlParams addParam(String key, Object obj) {
        params.put(key, String.valueOf(obj));
        return this;
    }

    /**
     * Entries follow HashMap order and are appended unencoded, so {a=1, b=2} may give "?a=1&b=2".
     * An empty map gives "" with no question mark.
     */
    public String toQueryString() {
        if(null == params || params.size() == 0) return "";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("?");
        int index = 0;
        for (String key : params.keySet()) {
            stringBuffer.append(key);
            stringBuffer.append("=");
            stringBuffer.append(params.get(key));
            index++;
            if(index < params.size()) {
                stringBuffer.append("&");
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return toQueryString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(params);
    }

    public static final Parcelable.Creator<UrlParams> CREATOR = new UrlParamsCreator();

}
