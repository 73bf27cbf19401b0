package ad.core;

import ad.core.request.AdSettings;

/**
 * Holds the flag copied once at class initialisation. Later changes to AdSettings.debugEnabled are
 * not seen here.
 */
public class AdConfig {
    public static final boolean debugEnabled = AdSettings.debugEnabled;
}
