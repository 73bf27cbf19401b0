// Stand-in for the ad SDK around the project's ad code (not served by any registry).
package app.ads.core;

/** The SDK's configuration answer. */
public class ConfigResponse {
}
