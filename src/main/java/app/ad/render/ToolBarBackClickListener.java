/*
 * Back-button click on the ad web toolbar: when the toolbar has a listener, it notifies the
 * toolbar of the click and then finishes the web activity held by that listener.
 */
package app.ad.render;

import android.view.View;

import cn.net.nianxiang.mobius.ad.views.NxAdToolBarView;

/**
 * 处理工具栏back点击事件.
 */
public class ToolBarBackClickListener implements View.OnClickListener {

  public final NxAdToolBarView toolBar;

  public ToolBarBackClickListener(NxAdToolBarView toolBar) {
    this.toolBar = toolBar;
  }

  @Override
  public void onClick(View v) {
    if (NxAdToolBarView.getListener(toolBar) != null) {
      // The listener must be a ToolBarActionListener; any other type makes the cast below throw
      // ClassCastException.
      NxAdToolBarView.ToolBarListener listener = NxAdToolBarView.getListener(toolBar);
      NxAdToolBarView.notifyClick(toolBar);
      //关闭webActivity.
      ((ToolBarActionListener) listener).activity.finish();
    }
  }

}
