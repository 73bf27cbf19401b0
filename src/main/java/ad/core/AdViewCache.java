/*
 * Keeps one process-wide map of ad instances keyed by request id and ad id joined with "###". A
 * view built for a request can later look up the instance stored for its ad with the same pair.
 */
package ad.core;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public class AdViewCache {
    public static AdViewCache instance;
    public ConcurrentHashMap<String, AdInstance> viewCache = new ConcurrentHashMap<>();

    public static AdViewCache getInstance() {
        if (instance == null) {
            synchronized (AdViewCache.class) {
                if (instance == null) {
                    instance = new AdViewCache();
                }
            }
        }
        return instance;
    }

    public void putView(Context context, String appId, String reqId, AdItem data) {
        this.viewCache.put(reqId + "###" + data.getId(), new AdInstance(context, appId, reqId, data));
    }

    /**
     * Returns null both when no entry exists and when the stored item's id no longer equals adId.
     * A second putView with the same pair replaces the first entry.
     */
    public AdInstance getView(String reqId, String adId) {
        AdInstance inst = this.viewCache.get(reqId + "###" + adId);
        if (inst == null) {
            return null;
        }
        if (inst.data == null || !inst.data.getId().equals(adId)) {
            return null;
        }
        return inst;
    }
}
