/*
 * Gson model of a response with an integer "ret" code and a "data" object that carries a click id
 * and a "dstlink" value. ret is an Integer, so a missing key leaves it null rather than 0.
 */
package ad.core;

import com.google.gson.annotations.SerializedName;

public class ApiResult {

    @SerializedName("data")
    public Data data;
    @SerializedName("ret")
    public Integer ret;

    public Data getData() {
        return data;
    }

    public Integer getRet() {
        return ret;
    }

    public static class Data {

        @SerializedName("clickid")
        public String clickId;
        @SerializedName("dstlink")
        public String dstlink;

        public String getClickId() {
            return clickId;
        }

        public String getDstlink() {
            return dstlink;
        }
    }

}
