/*
 * Holds one native splash ad request: the listener, the ad list, the ad view, a timeout with its
 * Timer, and a state kept by updateState. State goes from 0 (waiting) to 1 (requested), then to 2
 * (responded) or 3 (timed out); 2 and 3 are final, so once either is reached, later updates are
 * refused. Entering 3 posts AdTimeoutTask to the main thread, and createSlotParams describes the
 * slot for the request.
 */
package app.ad.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.core.AdLoadCallback;
import ad.core.AdSessionListener;
import ad.core.MainThreadExecutor;
import ad.core.SlotParams;
import ad.core.SplashAdView;

import java.util.List;
import java.util.Timer;

/**
 * Native请求包装器，封装了请求参数，回调接口，上下文，请求状态等.
 */
public class NativeAdRequest extends AdLoadCallback {

  public List<AdResponse> ads;
  public NativeAdListener adSlot;
  public Timer timer;

  // 0: 等待请求
  // 1: 已请求
  // 2: 已响应
  // 3: 超时
  public int state = 0;
  //请求超时时间
  public int timeout;
  /**
   * A new callback is made for each request and the constructor assigns it to the inherited
   * callback field.
   */
  public AdSessionListener sessionCallback = new AdSessionCallback(this);

  public SplashAdView adView;

  /**
   * 构造reqeustSession.
   *
   * @param timeout    超时时间
   * @param listener   请求回调
   */
  public NativeAdRequest(Context context, ViewGroup mContainer,
      NativeAdListener listener, int timeout, View cust, AdSessionCallback sessionCallback) {
    this.adSlot = listener;
    this.timeout = timeout;
    // AdTimeoutTimerTask cancels this timer when it fires, so the timer serves a single timeout.
    this.timer = new Timer();
    this.callback = this.sessionCallback;
    this.adView = new SplashAdView(context, mContainer, listener,cust);
  }

  /**
   * 更新请求状态.
   *
   * @param s 新状态
   * @return 更新成功返回0，否则返回当前状态
   */
  public final synchronized int updateState(int s) {
    // 状态为2或3时不可再更新
    if (state == 2 || state == 3) {
      // Returning the current final state, never 0, tells the caller the update was refused; e.g.
      // updateState(3) after a response returns 2 and posts nothing.
      return state;
    }

    // 进入超时状态时通知
    if (s == 3) {
      // The timeout notice is handed to the main-thread executor while the lock is held, before
      // the new state is stored.
      MainThreadExecutor.getInstance().post(new AdTimeoutTask(this));
    }
    // Any other value is stored without checks, e.g. 1 after 1, or a step back to 0.
    state = s;
    return 0;
  }

  /**
   * 封装SlotParams.
   *
   * @return SlotParams
   */
  @Override
  public SlotParams createSlotParams() {
    // slotId, width and height come from inherited fields; every other setting is a constant for
    // every request this class makes.
    SlotParams slotParams = new SlotParams();
    slotParams.setSlotId(slotId);
    slotParams.setAdType(3);
    slotParams.setAcceptedCreativeTypes(3);
    slotParams.setAcceptedInteractionType(1);
    slotParams.setHeight(height);
    slotParams.setWidth(width);
    slotParams.setPosition(1);
    return slotParams;
  }

}
