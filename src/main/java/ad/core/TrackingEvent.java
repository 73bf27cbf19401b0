/*
 * Builds ad tracking requests. expandEvents picks the ad's tracking urls for one event type and
 * splits them into one entry per url. A TrackingEvent wraps one such entry together with click
 * coordinates, times and video values. replaceMacros then fills the placeholders in that entry's
 * first url and its content, in place, and getUrl returns the result.
 */
package ad.core;

import java.util.ArrayList;
import java.util.List;

public class TrackingEvent {
    public String clickId;
    public TrackUrl data;
    public int firstFrame;
    public int lastFrame;
    public long timeEnd;
    public long timeStart;
    public long timestamp;
    public int videoBehavior;
    public int videoEndTime;
    public int videoPlayCur;
    public int videoPlayType;
    public int videoScene;
    public int videoStartTime;
    public int videoStatus;
    public int videoTime;
    public double adDownX;
    public double adDownY;
    public double adUpX;
    public double adUpY;
    public double downX;
    public double downY;
    public double upX;
    public double upY;
    /**
     * When true, coordinates are truncated to integers, so 123.9 becomes 123. When false they keep
     * three decimals, so 123.9 becomes 123.900.
     */
    public boolean intCoords = true;

    public enum EventType {
        SHOW,
        CLICK,
        DOWNLOAD,
        DOWNLOADED,
        INSTALL,
        INSTALLED,
        STARTED,
        DEEPLINK_FAIL,
        DEEPLINK_SUCCESS,
        VIDEO_PLAY_START,
        VIDEO_PLAY_25_PERCENT,
        VIDEO_PLAY_50_PERCENT,
        VIDEO_PLAY_75_PERCENT,
        VIDEO_PLAY_COMPLETED,
        VIDEO_LOADED_SUCCESS,
        VIDEO_LOADED_FAIL
    }

    // Copies every tracking url of the matching type into its own single-url entry.
    public static List<TrackUrl> expandEvents(EventType type, AdItem adData) {
        // Each enum value maps to the numeric code compared against TrackUrl.getType(); a null
        // type throws from the switch.
        int eventType = -1;
        switch (type) {
            case SHOW:
                eventType = 1;
                break;
            case CLICK:
                eventType = 2;
                break;
            case DOWNLOAD:
                eventType = 3;
                break;
            case DOWNLOADED:
                eventType = 4;
                break;
            case INSTALL:
                eventType = 5;
                break;
            case INSTALLED:
                eventType = 6;
                break;
            case STARTED:
                eventType = 7;
                break;
            case DEEPLINK_FAIL:
                eventType = 16;
                break;
            case DEEPLINK_SUCCESS:
                eventType = 17;
                break;
            case VIDEO_PLAY_START:
                eventType = 31;
                break;
            case VIDEO_PLAY_25_PERCENT:
                eventType = 32;
                break;
            case VIDEO_PLAY_50_PERCENT:
                eventType = 33;
                break;
            case VIDEO_PLAY_75_PERCENT:
                eventType = 34;
                break;
            case VIDEO_PLAY_COMPLETED:
                eventType = 35;
                break;
            case VIDEO_LOADED_SUCCESS:
                eventType = 39;
                break;
            case VIDEO_LOADED_FAIL:
                eventType = 40;
                break;
        }
        // Null means the ad has no tracking urls at all. An ad whose urls simply don't match the
        // type gives an empty list instead.
        if (eventType == -1 || adData.getTrackUrls() == null) {
            return null;
        }
        List<TrackUrl> events = new ArrayList<>();
        for (TrackUrl t : adData.getTrackUrls()) {
            // Entries with a null or empty url list are skipped. Example: one CLICK entry with
            // three urls yields three entries, each with one url and the same method, content type
            // and content.
            if (t.getType() == eventType && t.getUrls() != null && t.getUrls().size() > 0) {
                for (String url : t.getUrls()) {
                    TrackUrl tm = new TrackUrl();
                    tm.setType(t.getType());
                    tm.setMethod(t.getMethod());
                    tm.setContentType(t.getContentType());
                    tm.setContent(t.getContent());
                    // A fresh ArrayList for each copy keeps its list mutable and separate, which
                    // replaceMacros needs because it writes into index 0.
                    List<String> tmp = new ArrayList<>();
                    tmp.add(url);
                    tm.setUrls(tmp);
                    events.add(tm);
                }
            }
        }
        return events;
    }

    /**
     * Click variant: sets the coordinates, click id and number format. The video fields stay 0, so
     * video placeholders become 0.
     */
    public TrackingEvent(EventType type, TrackUrl data, double upX, double upY, double downX, double downY, double adUpX, double adUpY, double adDownX, double adDownY, String clickId, long timestamp, long timeStart, long timeEnd, boolean intCoords) {
        this(type, data, timestamp, timeStart, timeEnd);
        this.upX = upX;
        this.upY = upY;
        this.downX = downX;
        this.downY = downY;
        this.adUpX = adUpX;
        this.adUpY = adUpY;
        this.adDownX = adDownX;
        this.adDownY = adDownY;
        this.clickId = clickId;
        this.intCoords = intCoords;
    }

    /**
     * Same as the click variant, plus the video values that replaceVideo writes in.
     */
    public TrackingEvent(EventType type, TrackUrl data, double upX, double upY, double downX, double downY, double adUpX, double adUpY, double adDownX, double adDownY, String clickId, long timestamp, long timeStart, long timeEnd, int videoTime, int videoBehavior, int videoPlayCur, int videoStartTime, int videoEndTime, int firstFrame, int lastFrame, int videoScene, int videoPlayType, int videoStatus, boolean intCoords) {
        this(type, data, timestamp, timeStart, timeEnd);
        this.upX = upX;
        this.upY = upY;
        this.downX = downX;
        this.downY = downY;
        this.adUpX = adUpX;
        this.adUpY = adUpY;
        this.adDownX = adDownX;
        this.adDownY = adDownY;
        this.clickId = clickId;
        this.videoTime = videoTime;
        this.videoBehavior = videoBehavior;
        this.videoPlayCur = videoPlayCur;
        this.videoStartTime = videoStartTime;
        this.videoEndTime = videoEndTime;
        this.firstFrame = firstFrame;
        this.lastFrame = lastFrame;
        this.videoScene = videoScene;
        this.videoPlayType = videoPlayType;
        this.videoStatus = videoStatus;
        this.intCoords = intCoords;
    }

    /**
     * The other two constructors call this one first. Here coordinates stay 0, clickId stays null
     * and intCoords stays true.
     */
    public TrackingEvent(EventType type, TrackUrl data, long timestamp, long timeStart, long timeEnd) {
        this.data = data;
        this.timestamp = timestamp;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    /**
     * Mutates the wrapped TrackUrl: only the first url and the content are rewritten, in the order
     * coordinates, time, video. The url list must be non-empty and must allow set, and content is
     * skipped when null. Returns this so the call can chain into getUrl.
     */
    public TrackingEvent replaceMacros() {
        List<String> urls = this.data.getUrls();
        urls.set(0, replaceCoords(urls.get(0)));
        if (this.data.getContent() != null) {
            this.data.setContent(replaceCoords(this.data.getContent()));
        }
        urls.set(0, replaceTime(urls.get(0)));
        if (this.data.getContent() != null) {
            this.data.setContent(replaceTime(this.data.getContent()));
        }
        urls.set(0, replaceVideo(urls.get(0)));
        if (this.data.getContent() != null) {
            this.data.setContent(replaceVideo(this.data.getContent()));
        }
        return this;
    }

    /**
     * Returns the first url only; call replaceMacros first to get it with its placeholders filled.
     */
    public String getUrl() {
        return this.data.getUrls().get(0);
    }

    /**
     * Each placeholder is replaced everywhere in the string. __OFFSET_X__ and __OFFSET_Y__ reuse
     * the up coordinates, and a null clickId turns __CLICK_ID__ into the text null. __DOWN_X__
     * cannot match inside __ADOWN_X__, because an A sits before DOWN there, so the order of these
     * replacements does not matter.
     */
    public final String replaceCoords(String url) {
        return url.replace("__DOWN_X__", this.intCoords ? String.format("%d", (int) this.downX) : String.format("%.3f", this.downX)).replace("__DOWN_Y__", this.intCoords ? String.format("%d", (int) this.downY) : String.format("%.3f", this.downY)).replace("__UP_X__", this.intCoords ? String.format("%d", (int) this.upX) : String.format("%.3f", this.upX)).replace("__UP_Y__", this.intCoords ? String.format("%d", (int) this.upY) : String.format("%.3f", this.upY)).replace("__ADOWN_X__", this.intCoords ? String.format("%d", (int) this.adDownX) : String.format("%.3f", this.adDownX)).replace("__ADOWN_Y__", this.intCoords ? String.format("%d", (int) this.adDownY) : String.format("%.3f", this.adDownY)).replace("__AUP_X__", this.intCoords ? String.format("%d", (int) this.adUpX) : String.format("%.3f", this.adUpX)).replace("__AUP_Y__", this.intCoords ? String.format("%d", (int) this.adUpY) : String.format("%.3f", this.adUpY)).replace("__OFFSET_X__", this.intCoords ? String.format("%d", (int) this.upX) : String.format("%.3f", this.upX)).replace("__OFFSET_Y__", this.intCoords ? String.format("%d", (int) this.upY) : String.format("%.3f", this.upY)).replace("__CLICK_ID__", String.format("%s", this.clickId));
    }

    /**
     * Times are written as plain decimal numbers with no unit conversion, so __TS__ gets timestamp
     * exactly as stored.
     */
    public final String replaceTime(String url) {
        return url.replace("__TS__", "" + this.timestamp).replace("__TIME_START__", String.format("%d", this.timeStart)).replace("__TIME_END__", String.format("%d", this.timeEnd));
    }

    /**
     * Every video placeholder gets a plain integer, so events built without video values send 0
     * for each one.
     */
    public final String replaceVideo(String url) {
        return url.replace("__VIDEO_TIME__", String.format("%d", this.videoTime)).replace("__VIDEO_BEHAVIOR__", String.format("%d", this.videoBehavior)).replace("__VIDEO__PLAY_CUR__", String.format("%d", this.videoPlayCur)).replace("__VIDEO_START_TIME__", String.format("%d", this.videoStartTime)).replace("__VIDEO_END_TIME__", String.format("%d", this.videoEndTime)).replace("__VIDEO_PLAY_FIRSR_FRAME__", String.format("%d", this.firstFrame)).replace("__VIDEO_PLAY_LAST_FRAME__", String.format("%d", this.lastFrame)).replace("__VIDEO_SCENE__", String.format("%d", this.videoScene)).replace("__VIDEO_PLAY_TYPE__", String.format("%d", this.videoPlayType)).replace("__VIDEO_STATUS__", String.format("%d", this.videoStatus));
    }
}
