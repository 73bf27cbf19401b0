/*
 * Toolbar listener that only holds the web activity; the back and close click handlers cast the
 * toolbar's listener to this type to finish that activity.
 */
package app.ad.render;

import cn.net.nianxiang.mobius.ad.views.NxAdToolBarView;
import cn.net.nianxiang.mobius.ad.views.NxAdWebActivity;

/**
 * 监听返回/关闭广告事件.
 */
public class ToolBarActionListener implements NxAdToolBarView.ToolBarListener {

    public final NxAdWebActivity activity;

    public ToolBarActionListener(NxAdWebActivity activity) {
        this.activity = activity;
    }

}
