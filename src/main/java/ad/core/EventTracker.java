/*
 * Sends a batch of tracking events over OkHttp and counts how many succeed or fail. sendAll resets
 * the counters and the attempt map, then sendEvent issues each event as a GET or POST tagged
 * "event". TrackCallback feeds each outcome back, and checkCompletion logs a summary once
 * successes plus failures equal the number of events. The counters and attempt map use thread-safe
 * types because callbacks arrive on OkHttp threads.
 */
package ad.core;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class EventTracker {

    public interface TrackListener {

    }

    public AtomicInteger successCount = new AtomicInteger(0);
    public AtomicInteger failCount = new AtomicInteger(0);
    public ConcurrentHashMap<TrackingEvent, Integer> attemptCounts = new ConcurrentHashMap<>();

    public List<TrackingEvent> events;
    public String userAgent;

    /**
     * A non-OK outcome goes back through sendEvent, which then sees the attempt count already at 1
     * and records a failure instead of resending. An OK outcome is counted as a success.
     */
    public class TrackCallback implements AdCallback {

        public TrackingEvent event;

        public TrackCallback(TrackingEvent event) {
            this.event = event;
        }

        @Override
        public void onResult(AdResponse response) {
            if (response.status != AdResponse.ResponseStatus.OK) {
                sendEvent(event);
            } else {
                successCount.incrementAndGet();
                event.replaceMacros();
                AdLog.log(3, "NxAd", String.format("tracking success (%s)", event.getUrl()));
                checkCompletion();
            }
        }
    }

    /**
     * Runs after every counted outcome and logs the summary when the two counters together reach
     * the list size, for example 3 events with 1 failure and 2 successes. With a null list it does
     * nothing.
     */
    public final void checkCompletion() {
        synchronized (this) {
            if (null == events) {
                return;
            }
            if (events.size() == failCount.get() + successCount.get()) {
                AdLog.log(0, "NxAd", String.format("tracking end (Fail=%d Success=%d)", failCount.get(), successCount.get()));
            }
        }
    }

    /**
     * Each event gets one request. sendAll seeds its count at 0, and the first call raises it to 1
     * and sends. Any later call is counted as a failure, as is a call for an event that sendAll
     * never seeded (null count).
     */
    public final void sendEvent(TrackingEvent event) {
        Integer count = attemptCounts.get(event);
        if (null == count || count >= 1) {
            event.replaceMacros();
            AdLog.log(0, "NxAd", String.format("tracking fail (%s)", event.getUrl()));
            failCount.incrementAndGet();
            checkCompletion();
        } else {
            attemptCounts.put(event, count + 1);
            // An empty method or "GET" in any case selects GET, and every other method is sent as
            // a POST carrying the event's content.
            boolean isGetMethod = TextUtils.isEmpty(event.data.getMethod()) || "GET".equalsIgnoreCase(event.data.getMethod());
            if (isGetMethod) {
                event.replaceMacros();
                String url = event.getUrl();
                TrackCallback callback = new TrackCallback(event);
                try {
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    builder.removeHeader("User-Agent");
                    builder.addHeader("User-Agent", userAgent);
                    builder.tag("event");
                    Request request = builder.build();
                    ResponseCallbackAdapter adapter = new ResponseCallbackAdapter(callback);
                    if (AdLog.enabled) {
                        AdLog.log(2, "NxAd", "AsyncTrackEventByGet " + url);
                    }
                    HttpHelper.getClient().newCall(request).enqueue(adapter);
                } catch (Throwable t) {
                    if (AdLog.enabled) {
                        AdLog.log(2, "NxAd", "AsyncTrackEventByGet exception: ", t);
                    }
                    // An exception while building or enqueuing is reported synchronously as
                    // OKHTTP_ERROR, which the callback turns into a failure through sendEvent.
                    callback.onResult(new AdResponse(t));
                }
            } else {
                event.replaceMacros();
                String url = event.getUrl();
                String contentType = event.data.getContentType();
                event.replaceMacros();
                String content = event.data.getContent();
                TrackCallback callback = new TrackCallback(event);
                // Without a content type, the body is sent as UTF-8 JSON.
                if (contentType == null) {
                    contentType = "application/json;charset=UTF-8";
                }
                try {
                    RequestBody body = RequestBody.create(MediaType.parse(contentType), content);
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    builder.addHeader("Content-Type", contentType);
                    builder.method("POST", body);
                    builder.removeHeader("User-Agent");
                    builder.addHeader("User-Agent", userAgent);
                    builder.tag("event");
                    Request request = builder.build();
                    ResponseCallbackAdapter adapter = new ResponseCallbackAdapter(callback);
                    if (AdLog.enabled) {
                        AdLog.log(2, "NxAd", "AsyncTrackEventByPost " + url);
                    }
                    HttpHelper.getClient().newCall(request).enqueue(adapter);
                } catch (Throwable t) {
                    if (AdLog.enabled) {
                        AdLog.log(2, "NxAd", "AsyncTrackEventByPost exception\uff1a", t);
                    }
                    callback.onResult(new AdResponse(t));
                }
            }
        }
    }

    public EventTracker(List<TrackingEvent> events, String userAgent) {
        this.events = events;
        this.userAgent = userAgent;
    }

    /**
     * A null or empty list does nothing. Counters and attempts are reset first so a repeated call
     * starts a fresh round, and every event is seeded at 0 so sendEvent allows it one request.
     */
    public void sendAll() {
        if (null == events || events.size() == 0) {
            return;
        }
        successCount.set(0);
        failCount.set(0);
        attemptCounts.clear();
        for (TrackingEvent event : events) {
            attemptCounts.put(event, 0);
        }
        for (TrackingEvent event : events) {
            sendEvent(event);
        }
    }

}
