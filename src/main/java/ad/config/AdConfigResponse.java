package ad.config;

import java.util.ArrayList;

/**
 * 广告配置核心数据类
 *
 */
public class AdConfigResponse {


    @c.c.b.a.c_2("providerConfigs")
    public ArrayList<ProviderConfig> providerConfigs;

    @c.c.b.a.c_2("report")
    public Integer report;


    public ArrayList<ProviderConfig> getProviderConfigs() {
        return providerConfigs;
    }

    /**
     * May return null, and auto-unboxing it to int throws NullPointerException.
     */
    public Integer getReport() {
        return report;
    }
}
