/*
 * Attaches to an AdLoader without overriding any AdListener callback, and the constructor does not
 * keep the provider it is given.
 */
package ad.loader;

import com.google.android.gms.ads.AdListener;

/**
 * 原生广告加载监听器
 */
public class NativeAdListener extends AdListener {
    public NativeAdListener(NativeAdProvider nativeAdProvider) {}
}
