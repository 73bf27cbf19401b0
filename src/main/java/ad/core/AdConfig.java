package ad.core;

import ad.core.request.AdSettings;

/**
 * Holds the flag copied once at class initialisation. Later changes to AdSettings.debugEnabled are
 * not seen here.
 */
public class AdConfig {
    public static final boolean debugEnabled = AdSettings.debugEnabled;
    /** The ad server; the "ad.server" system property points it elsewhere, such as a local server. */
    public static final String server = System.getProperty("ad.server", "https://api.ad.example");
}
