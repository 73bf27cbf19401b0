/*
 * Receives the completion signal of the Google Mobile Ads SDK initialization and ignores the
 * per-adapter status it reports, so nothing here acts on the result.
 */
package ad.init;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * GMS 广告 SDK 初始化完成监听器
 */
public final class AdSdkInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
