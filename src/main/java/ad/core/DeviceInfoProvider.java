/*
 * Builds the device description sent with ad requests and caches it for the life of the process.
 * The first call to getDeviceInfo collects identifiers, screen size, density, orientation,
 * language, MAC, IMSI and app-store version. Each lookup falls back to a sentinel (-1, 0, "",
 * "unknow" or null) when it throws. Later calls return the same cached object and only refresh the
 * network type and the static oaid on it, so every caller shares and sees those updates.
 */
package ad.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.ads.util.AdCommonUtils;

public class DeviceInfoProvider {

    /**
     * Copied onto the cached DeviceInfo on every getDeviceInfo call, so a value assigned later
     * still reaches later requests.
     */
    public static String oaid;

    public static DeviceInfo cachedDeviceInfo;

    /**
     * synchronized, so two threads calling first cannot both run collectDeviceInfo. The object
     * returned is the shared cache, not a copy.
     */
    public static synchronized DeviceInfo getDeviceInfo(Context context) {
        if (cachedDeviceInfo == null) {
            cachedDeviceInfo = collectDeviceInfo(context);
        }
        DeviceInfo deviceInfo = cachedDeviceInfo;
        deviceInfo.setNet(AdCommonUtils.getNetworkTypeStr(context));
        deviceInfo.setOaid(oaid);
        return deviceInfo;
    }

    public static DeviceInfo collectDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        // Reads the ANDROID_ID key through Settings.System with the application content resolver.
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceInfo.setDeviceId(androidId);
        String imei;

        // Any exception, such as a missing permission, stores an empty IMEI instead of failing the
        // whole collection.
        try {
            imei = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception ignored) {
            imei = "";
        }
        deviceInfo.setImei(imei);
        deviceInfo.setOs("android");
        deviceInfo.setOsVersion(Build.VERSION.RELEASE);
        // Width and height keep -1 when the display query throws; each is read in its own try, so
        // one can fail without the other.
        int screenWidth = -1;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
        } catch (Throwable ignore) {

        }
        deviceInfo.setScreenWidth(screenWidth);
        int screenHeight = -1;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            screenHeight = point.y;
        } catch (Throwable ignore) {
        }
        deviceInfo.setScreenHeight(screenHeight);
        deviceInfo.setVendor(Build.BRAND);
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setLanguage(Locale.getDefault().getLanguage());
        String mac = null;
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 (case-insensitive) is considered, and the search
                // stops after it.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                // A null hardware address ends the search and leaves mac null.
                if (macBytes == null) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, for example bytes
                    // 0x0A and 0x1B give "0A:1B:", and the trailing colon is removed below to give
                    // "0A:1B".
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                mac = sb.toString();
                break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        deviceInfo.setMac(mac);
        // Stays 0 only when reading the configuration throws.
        int orientation = 0;
        try {
            Configuration mConfiguration = context.getResources().getConfiguration(); // 获取设置的配置信息
            int ori = mConfiguration.orientation; // 获取屏幕方向
            // portrait is reported as 1, anything else as 2
            orientation = ori == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        deviceInfo.setOrientation(orientation);
        int densityDpi = -1;
        try {
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // 当前设备的屏幕每英寸像素点的个数
            densityDpi = dm.densityDpi;
        } catch (Throwable ignore) {
        }
        deviceInfo.setDpi(densityDpi);
        String imsi;
        try {
            imsi = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Throwable throwable) {
            AdLog.log(0, "NxAd", throwable.toString());
            // On any failure the IMSI is stored as the literal "unknow".
            imsi = "unknow";
        }
        deviceInfo.setImsi(imsi);
        deviceInfo.setSystemV(Build.DISPLAY);
        int appStoreVersion = -1;
        try {
            // The brand chooses which app-store package to look up; if that package is not
            // installed, getPackageInfo throws and the version stays -1.
            String marketPname = AdCommonUtils.getMarketPackageForBrand(Build.BRAND);
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(marketPname, PackageManager.GET_CONFIGURATIONS);
            appStoreVersion = packageInfo.versionCode;
        } catch (Throwable throwable) {

        }
        deviceInfo.setAppStoreVersion(appStoreVersion);
        int ppi = -1;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            //屏幕物理宽度像素
            int width = displayMetrics.widthPixels;
            //屏幕物理高度像素
            int height = displayMetrics.heightPixels;
            //屏幕密度
            int densityDpi2 = displayMetrics.densityDpi;
            // 对角线像素总值
            double diagonalPixel = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
            // 通过PPI = 对角线像素总值 / 对角线的长度（单位是英寸） 得到计算PPI的公式是 PPI = 对角线像素总值 / （对角线像素值/密度）
            ppi = (int) (diagonalPixel / (diagonalPixel / densityDpi2));
        } catch (Throwable throwable) {

        }
        deviceInfo.setPpi(ppi);
        // Captured once at collection, so the cached object keeps the elapsed time of the first
        // call.
        deviceInfo.setElapseTime(SystemClock.elapsedRealtime());
        return deviceInfo;
    }
}
