/*
 * Holds an ad's lifecycle state and sends the tracking requests for a given event type. The
 * constructor starts at NOT_LOADED, which makes AdEventTask ignore every action until the state is
 * moved on.
 */
package ad.core;

import java.util.LinkedList;
import java.util.List;

/**
 * 维护广告的状态和广告上报事件的接口
 */
public class AdStateHolder {

  public enum AdState {
    NOT_LOADED,
    LOADED,
    SHOW,
    CLICK,
  }

  public AdState state;
  public AdInstance adContext;

  public AdStateHolder(AdInstance adContext) {
    this.adContext = adContext;
    state = AdState.NOT_LOADED;
  }

  public void reportEvent(TrackingEvent.EventType event, EventTracker.TrackListener listener) {

    AdItem data = adContext.data;
    LinkedList<TrackingEvent> events = new LinkedList<>();
    List<TrackUrl> urls = TrackingEvent.expandEvents(event, data);
    if (urls != null) {
      for (TrackUrl url : urls) {
        long currentTime =  System.currentTimeMillis();
        // Non-click events carry no touch data, so one timestamp fills all three times of each
        // URL's event.
        TrackingEvent trackingEvent = new TrackingEvent(event, url, currentTime, currentTime, currentTime);
        events.add(trackingEvent);
      }
    }

    String userAgent = AdUtils.fallbackUserAgent(data.userAgent);
    EventTracker tracker = new EventTracker(events, userAgent);
    tracker.sendAll();
  }
}
