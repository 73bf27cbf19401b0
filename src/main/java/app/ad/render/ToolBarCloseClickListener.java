/*
 * Close-button click on the ad web toolbar; it acts like the back button: it notifies the toolbar,
 * then finishes the activity held by the listener, which must be a ToolBarActionListener.
 */
package app.ad.render;

import android.view.View;

import cn.net.nianxiang.mobius.ad.views.NxAdToolBarView;

/**
 * 处理关闭广告事件.
 */
public class ToolBarCloseClickListener implements View.OnClickListener {

  public final NxAdToolBarView toolBar;

  public ToolBarCloseClickListener(NxAdToolBarView toolBar) {
    this.toolBar = toolBar;
  }

  @Override
  public void onClick(View v) {
    // With no listener set, the click is ignored and the activity stays open.
    if (NxAdToolBarView.getListener(toolBar) != null) {
      NxAdToolBarView.ToolBarListener listener = NxAdToolBarView.getListener(toolBar);
      NxAdToolBarView.notifyClick(toolBar);
      ((ToolBarActionListener) listener).activity.finish();
    }
  }

}
