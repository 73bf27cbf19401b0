package app.ad.request;

import ad.core.AdViewListener;

/**
 * 广告交互通知
 */
public interface AdEventListener extends AdViewListener {

}
