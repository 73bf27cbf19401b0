/*
 * Receives the one AdResponse produced for an ad request, whether it succeeded or failed.
 */
package ad.core;

public interface AdCallback {
  void onResult(AdResponse result);
}
