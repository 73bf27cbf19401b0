package ad.core;

import c.c.b.a.c_2;

/**
 * 手机设备相关信息
 */
public class DeviceInfo {

    /**
     * 客户端操作系统版本
     */
    @c_2("systemV")
    public String systemV;

    /**
     * 屏幕px
     */
    @c_2("screenWidth")
    public int screenWidth;

    /**
     * 屏幕px
     */
    @c_2("screenHeight")
    public int screenHeight;

    /**
     * 应用Store 版本
     */
    @c_2("appStoreVersion")
    public int appStoreVersion;

    /**
     * 系统版本
     */
    @c_2("osVersion")
    public String osVersion;

    /**
     * 手机制造商
     */
    @c_2("vendor")
    public String vendor;

    /**
     * 手机型号
     */
    @c_2("model")
    public String model;

    /**
     * 手机操作系统
     */
    @c_2("os")
    public String os;

    /**
     * 联网方式
     */
    @c_2("net")
    public String net;

    /**
     * 语言设置
     */
    @c_2("language")
    public String language;

    /**
     * MAC地址
     */
    @c_2("mac")
    public String mac;

    /**
     * 设备标识
     */
    @c_2("deviceId")
    public String deviceId;

    /**
     * 唯一设备号的标识
     */
    @c_2("imei")
    public String imei;

    /**
     * 国际移动用户识别码（用于识别SIM卡内的用户信息）
     */
    @c_2("imsi")
    public String imsi;

    @c_2("dpi")
    public int dpi;

    @c_2("ppi")
    public int ppi;

    /**
     * 屏幕方向
     */
    @c_2("orientation")
    public int orientation;

    /**
     * 开放匿名标识符
     */
    @c_2("oaid")
    public String oaid;

    /**
     * 经过的时间（毫秒）
     */
    @c_2("elapseTime")
    public long elapseTime;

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
