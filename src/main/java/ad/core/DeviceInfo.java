/*
 * Gathers device details into one object that Gson writes under the key named in each annotation.
 * Fields are public and also have plain setters that only assign, with no checks or conversions,
 * so units and formats are whatever the caller supplies. Unset String fields stay null and are
 * left out under Gson's default settings. Unset int and long fields, by contrast, are written as
 * 0, so a receiver cannot tell them from a real zero.
 */
package ad.core;

import com.google.gson.annotations.SerializedName;

/**
 * 手机设备相关信息
 */
public class DeviceInfo {

    /**
     * 客户端操作系统版本
     */
    @SerializedName("systemV")
    public String systemV;

    /**
     * 屏幕px
     */
    @SerializedName("screenWidth")
    public int screenWidth;

    /**
     * 屏幕px
     */
    @SerializedName("screenHeight")
    public int screenHeight;

    /**
     * 应用Store 版本
     */
    @SerializedName("appStoreVersion")
    public int appStoreVersion;

    /**
     * 系统版本
     */
    @SerializedName("osVersion")
    public String osVersion;

    /**
     * 手机制造商
     */
    @SerializedName("vendor")
    public String vendor;

    /**
     * 手机型号
     */
    @SerializedName("model")
    public String model;

    /**
     * 手机操作系统
     */
    @SerializedName("os")
    public String os;

    /**
     * 联网方式
     */
    @SerializedName("net")
    public String net;

    /**
     * 语言设置
     */
    @SerializedName("language")
    public String language;

    /**
     * MAC地址
     */
    @SerializedName("mac")
    public String mac;

    /**
     * 设备标识
     */
    @SerializedName("deviceId")
    public String deviceId;

    /**
     * 唯一设备号的标识
     */
    @SerializedName("imei")
    public String imei;

    /**
     * 国际移动用户识别码（用于识别SIM卡内的用户信息）
     */
    @SerializedName("imsi")
    public String imsi;

    /**
     * Sent under dpi; like the other int fields it goes out as 0 when never set.
     */
    @SerializedName("dpi")
    public int dpi;

    /**
     * Sent under ppi and kept apart from dpi; it is also 0 when never set.
     */
    @SerializedName("ppi")
    public int ppi;

    /**
     * 屏幕方向
     */
    @SerializedName("orientation")
    public int orientation;

    /**
     * 开放匿名标识符
     */
    @SerializedName("oaid")
    public String oaid;

    /**
     * 经过的时间（毫秒）
     */
    @SerializedName("elapseTime")
    public long elapseTime;

    /**
     * The setters mirror the public fields one to one, so either route can be used and the last
     * write wins.
     */
    public void setAppStoreVersion(int appStoreVersion) {
        this.appStoreVersion = appStoreVersion;
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setPpi(int ppi) {
        this.ppi = ppi;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSystemV(String systemV) {
        this.systemV = systemV;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
