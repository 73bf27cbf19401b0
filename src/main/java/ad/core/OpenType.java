/*
 * Six open modes for an ad; no behavior is attached to them here.
 */
package ad.core;

public enum  OpenType {
    BROWSER,
    APP_INNER,
    DEEP_APP_INNER,
    DOWNLOAD,
    VISIT_DOWNLOAD,
    DEEPLINK,
}
