/*
 * Lists the supported ad providers, each paired with the short code used in configuration text,
 * and fromCode maps a code back to its constant.
 */
package ad.config;

/**
 * 广告提供商枚举
 * 用于标识支持的广告平台
 *
 */
public enum AdProvider {

    CSJ("csj"),

    GDT("gdt"),

    KS("ks"),

    BD("baidu"),

    MOBIUS("mobius"),

    AM("am"),

    SM("sm"),

    MG("mgtv"),

    HW("hw"),

    MIMO("mimo");

    public final String code;

    AdProvider(String code) {
        this.code = code;
    }


    /**
     * The match is exact and case-sensitive. An unknown code returns null, and a null code throws
     * NullPointerException from the string switch. A new constant needs its own case here.
     */
    public static AdProvider fromCode(String code) {
        switch (code) {
            case "csj": return CSJ;
            case "gdt": return GDT;
            case "ks": return KS;
            case "baidu": return BD;
            case "mobius": return MOBIUS;
            case "am": return AM;
            case "sm": return SM;
            case "mgtv": return MG;
            case "hw": return HW;
            case "mimo": return MIMO;
            default: return null;
        }
    }
}
