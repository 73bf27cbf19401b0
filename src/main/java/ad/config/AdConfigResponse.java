/*
 * Gson target for an ad configuration payload, holding a list of per-provider settings and an
 * integer report field; fields missing from the JSON stay null.
 */
package ad.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 广告配置核心数据类
 *
 */
public class AdConfigResponse {


    @SerializedName("providerConfigs")
    public ArrayList<ProviderConfig> providerConfigs;

    @SerializedName("report")
    public Integer report;


    public ArrayList<ProviderConfig> getProviderConfigs() {
        return providerConfigs;
    }

    public Integer getReport() {
        return report;
    }
}
