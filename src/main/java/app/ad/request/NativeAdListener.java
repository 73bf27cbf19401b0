package app.ad.request;

import ad.core.AdListener2;

/**
 * NativeAd listener.
 */
public interface NativeAdListener extends AdListener2 {

}
