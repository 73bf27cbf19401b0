package app.ad.request;

import ad.core.AdViewListener;

/**
 * NativeAd listener.
 */
public interface NativeAdListener extends AdViewListener {

}
