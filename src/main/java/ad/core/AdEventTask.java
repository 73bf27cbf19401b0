/*
 * Reports one ad lifecycle action as tracking requests, packaged as a Runnable so it can run off
 * the caller's thread. run reads the AdStateHolder of the given AdInstance and uses its state as a
 * gate. SHOW fires only from LOADED and moves to SHOW, and CLICK fires only from SHOW and moves to
 * CLICK. Deeplink, download and install actions fire only while in CLICK and leave it there, and
 * video actions fire in any state past NOT_LOADED. Because of this order, a repeated SHOW or CLICK
 * is dropped, and an action sent before its matching step is lost rather than queued.
 */
package ad.core;

import java.util.LinkedList;
import java.util.List;

/**
 * 广告事件上报任务
 */
public class AdEventTask implements Runnable {

  /**
   * Each action maps to one TrackingEvent type: DL_OPEN and DL_FAIL become DEEPLINK_SUCCESS and
   * DEEPLINK_FAIL, VIDEO_PLAY becomes VIDEO_PLAY_START, and VIDEO_COMPLETION becomes
   * VIDEO_PLAY_COMPLETED.
   */
  public enum AdAction {
    SHOW,
    CLICK,
    DL_OPEN,
    DL_FAIL,
    DOWNLOAD,
    DOWNLOADED,
    INSTALL,
    INSTALLED,
    STARTED,
    VIDEO_PLAY,
    VIDEO_PLAY_25_PERCENT,
    VIDEO_PLAY_50_PERCENT,
    VIDEO_PLAY_75_PERCENT,
    VIDEO_COMPLETION,
    VIDEO_LOADED_SUCCESS,
    VIDEO_LOADED_FAIL
  }

  public AdInstance adContext;
  public AdAction action;

  public AdEventTask(AdAction action, AdInstance adContext) {
    this.action = action;
    this.adContext = adContext;
  }

  @Override
  public void run() {
    // Nothing is reported, whatever the action, until the holder has left NOT_LOADED.
    if (adContext == null || adContext.state == null || adContext.state.state == AdStateHolder.AdState.NOT_LOADED) {
      return;
    }

    AdStateHolder holder = adContext.state;

    switch (action) {
      case SHOW:
        if (holder.adContext != null && holder.state == AdStateHolder.AdState.LOADED) {
          holder.reportEvent(TrackingEvent.EventType.SHOW, null);
          // Setting SHOW here makes a second SHOW a no-op and lets CLICK through.
          holder.state = AdStateHolder.AdState.SHOW;
        }
        break;
      case CLICK:
        if (holder.adContext != null && holder.state == AdStateHolder.AdState.SHOW) {
          AdItem data = holder.adContext.data;
          // CLICK builds its events here instead of calling reportEvent, because each URL's event
          // needs the touch coordinates and times.
          LinkedList<TrackingEvent> events = new LinkedList<>();
          List<TrackUrl> urls = TrackingEvent.expandEvents(TrackingEvent.EventType.CLICK, data);
          TouchTracker extras = holder.adContext.extras;
          TouchParams extParams = holder.adContext.tracker;

          if (urls != null) {
            for (TrackUrl url : urls) {
              TrackingEvent event;
              long currentTime = System.currentTimeMillis();
              // The value -999 marks a coordinate with no recorded touch, and both times fall back
              // to now, so a click without TouchTracker data still yields one event per URL.
              double upX = -999;
              double upY = -999;
              double downX = -999;
              double downY = -999;
              double upRawX = -999;
              double upRawY = -999;
              double downRawX = -999;
              double downRawY = -999;
              long upTime = currentTime;
              long downTime = currentTime;

              // 填充点击事件的坐标信息
              if (extras != null) {
                upX = extras.upX;
                upY = extras.upY;
                downX = extras.downX;
                downY = extras.downY;
                upRawX = extras.upRawX;
                upRawY = extras.upRawY;
                downRawX = extras.downRawX;
                downRawY = extras.downRawY;
                upTime = extras.upTime;
                downTime = extras.downTime;
              }
              // When TouchParams is present, the longer constructor also passes its offsets, size,
              // source, scene, click type and duration; upTime is passed twice in both forms.
              if (extParams != null) {
                event =
                    new TrackingEvent(
                        TrackingEvent.EventType.CLICK,
                        url,
                        upX,
                        upY,
                        downX,
                        downY,
                        upRawX,
                        upRawY,
                        downRawX,
                        downRawY,
                        holder.adContext.getLandingUrl(),
                        upTime,
                        downTime,
                        upTime,
                        extParams.downX,
                        extParams.downY,
                        extParams.upX,
                        extParams.upY,
                        extParams.width,
                        extParams.sourceType,
                        extParams.scene,
                        extParams.clickType,
                        extParams.height,
                        extParams.duration,
                        data.isReportCoordinatesInterger());
              } else {
                event =
                    new TrackingEvent(
                        TrackingEvent.EventType.CLICK,
                        url,
                        upX,
                        upY,
                        downX,
                        downY,
                        upRawX,
                        upRawY,
                        downRawX,
                        downRawY,
                        holder.adContext.getLandingUrl(),
                        upTime,
                        downTime,
                        upTime,
                        data.isReportCoordinatesInterger());
              }
              events.add(event);
            }
          }

          // EventTracker is still given an empty list when there are no CLICK URLs.
          EventTracker tracker = new EventTracker(events, AdUtils.fallbackUserAgent(data.userAgent));
          tracker.sendAll();
          // The state moves to CLICK even when no URL was sent, which unlocks the deeplink,
          // download and install actions.
          holder.state = AdStateHolder.AdState.CLICK;
        }
        break;
      case DL_OPEN:
        // Deeplink and install-funnel actions need a prior CLICK and do not change the state, so
        // each can be reported many times.
        if (holder.adContext != null && holder.state == AdStateHolder.AdState.CLICK)
          holder.reportEvent(TrackingEvent.EventType.DEEPLINK_SUCCESS, null);
        break;
      case DL_FAIL:
        if (holder.adContext != null && holder.state == AdStateHolder.AdState.CLICK)
          holder.reportEvent(TrackingEvent.EventType.DEEPLINK_FAIL, null);
        break;
      case DOWNLOAD:
        if (holder.adContext != null && holder.state == AdStateHolder.AdState.CLICK) {
          holder.reportEvent(TrackingEvent.EventType.DOWNLOAD, null);
        }
        break;
      case DOWNLOADED:
        if (holder.adContext != null && holder.state == AdStateHolder.AdState.CLICK) {
          holder.reportEvent(TrackingEvent.EventType.DOWNLOADED, null);
        }
        break;
      case INSTALL:
        if (holder.adContext != null && holder.state == AdStateHolder.AdState.CLICK) {
          holder.reportEvent(TrackingEvent.EventType.INSTALL, null);
        }
        break;
      case INSTALLED:
        if (holder.adContext != null && holder.state == AdStateHolder.AdState.CLICK) {
          holder.reportEvent(TrackingEvent.EventType.INSTALLED, null);
        }
        break;
      case STARTED:
        if (holder.adContext != null && holder.state == AdStateHolder.AdState.CLICK) {
          holder.reportEvent(TrackingEvent.EventType.STARTED, null);
        }
        break;
      case VIDEO_PLAY:
        // Video events skip the state check and need only a non-null ad context.
        if (holder.adContext == null) return;
        holder.reportEvent(TrackingEvent.EventType.VIDEO_PLAY_START, null);
        break;
      case VIDEO_COMPLETION:
        if (holder.adContext == null) return;
        holder.reportEvent(TrackingEvent.EventType.VIDEO_PLAY_COMPLETED, null);
        break;
      case VIDEO_PLAY_25_PERCENT:
        if (holder.adContext == null) return;
        holder.reportEvent(TrackingEvent.EventType.VIDEO_PLAY_25_PERCENT, null);
        break;
      case VIDEO_PLAY_50_PERCENT:
        if (holder.adContext == null) return;
        holder.reportEvent(TrackingEvent.EventType.VIDEO_PLAY_50_PERCENT, null);
        break;
      case VIDEO_PLAY_75_PERCENT:
        if (holder.adContext == null) return;
        holder.reportEvent(TrackingEvent.EventType.VIDEO_PLAY_75_PERCENT, null);
        break;
      case VIDEO_LOADED_SUCCESS:
        if (holder.adContext == null) return;
        holder.reportEvent(TrackingEvent.EventType.VIDEO_LOADED_SUCCESS, null);
        break;
      case VIDEO_LOADED_FAIL:
        if (holder.adContext == null) return;
        holder.reportEvent(TrackingEvent.EventType.VIDEO_LOADED_FAIL, null);
        break;
    }
  }
}
