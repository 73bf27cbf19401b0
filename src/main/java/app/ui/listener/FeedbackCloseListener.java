/*
 * Close-button handler that calls Utils.clickFeedback and then finishes the feedback activity.
 */
package app.ui.listener;

import android.view.View;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.FeedbackActivity;

/** 关闭按钮的监听 */
public class FeedbackCloseListener implements View.OnClickListener {

    public final FeedbackActivity activity;

    public FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before finish on every click.
        Utils.clickFeedback();
        activity.finish(); // 结束当前界面
    }
}
