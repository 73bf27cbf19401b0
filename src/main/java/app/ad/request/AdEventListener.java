package app.ad.request;

import ad.core.AdListener2;

/**
 * 广告交互通知
 */
public interface AdEventListener extends AdListener2 {

}
