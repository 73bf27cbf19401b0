/*
 * Session listener bound to one NativeAdRequest; the close, error and no-ad tasks reach the
 * request's adSlot through its session field.
 */
package app.ad.request;

import ad.core.AdSessionListener;

/**
 *
 * adSessionCallback.
 */
public class AdSessionCallback implements AdSessionListener {

  /**
   * 请求会话.
   */
  public final NativeAdRequest session;

  /**
   * NativeAdRequest.
   *
   * @param session request
   */
  public AdSessionCallback(NativeAdRequest session) {
    this.session = session;
  }


}
