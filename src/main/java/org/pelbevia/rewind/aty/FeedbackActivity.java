/*
 * Feedback screen that decides once, in onCreate, between a chat-app account and an email account
 * by checking whether the package "com.tencent.mm" is installed; onResume sets the hint and button
 * text from that flag. onCopyAccount shows a custom toast and puts the matching account on the
 * clipboard. onSubmit sends non-empty text as an analytics event together with AppUtils.VALUES,
 * then finishes. Both click handlers take a View, which fits layout onClick attributes.
 */
package org.pelbevia.rewind.aty;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.e.a.d.b.n.Utils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import app.ui.listener.FeedbackCloseListener;
import app.util.AppUtils;
import app.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.widget.SmartTitle;

public class FeedbackActivity extends AppCompatActivity {

    public TextView hintText;
    public Button actionButton;
    public EditText contentInput;

    /**
     * Set once in onCreate; installing or removing the app while this screen stays open does not
     * change it.
     */
    public boolean hasWeChat = false;

    public ClipboardManager clipboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        SmartTitle smartTitle = findViewById(R.id.smart_title);
        smartTitle.setLeftButton(R.drawable.title_close, new FeedbackCloseListener(this));
        smartTitle.setTitle(R.string.feedback);
        smartTitle.hideMiddleButton();
        smartTitle.hideRightButton();

        contentInput = findViewById(R.id.et_feedback_input);
        hintText = findViewById(R.id.tv_feedback_hint);
        actionButton = findViewById(R.id.btn_feedback_action);
        hasWeChat = AppUtils.isPackageInstalled(this, "com.tencent.mm");
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        hintText.setText(hasWeChat ? R.string.wechat_hint : R.string.email_hint);
        actionButton.setText(hasWeChat ? R.string.wechat_action : R.string.email_action);
    }

    public void onCopyAccount(View view) {
        Utils.clickFeedback();
        // 简易Toast
        String toastText = getString(R.string.copy_success);
        // No toast is shown while the activity is finishing, but the account is still copied.
        if (!isFinishing()) {
            Toast toast = new Toast(this);
            View badge = LayoutInflater.from(this).inflate(R.layout.layout_status_tip, null);
            toast.setView(badge);
            // Placed bottom-centred and raised 200 pixels from the bottom edge.
            toast.setGravity(Gravity.BOTTOM,0,200);
            TextView statusTip = badge.findViewById(R.id.tv_status_tip);
            statusTip.setText(toastText);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
        // Clipboard errors are logged, not rethrown.
        try {
            String supportEmail = "support@mail.example";
            String supportWechat = "1234567890";
            ClipData clip = ClipData.newPlainText("account", hasWeChat ? supportWechat : supportEmail);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            String errorLog = "onCopyAccount";
            DebugLog.logWithThrowable(errorLog, e);
        }

    }

    public void onSubmit(View view) {
        Utils.clickFeedback();
        // A null editable counts as empty. TextUtils.isEmpty does not trim, so whitespace-only
        // text is submitted.
        String content = contentInput.getText() == null ? "" : contentInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Utils.showToast(this, getString(R.string.feedback_empty));
            return;
        }
        Utils.showToast(this, getString(R.string.feedback_success));
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // putAll runs after put, so a "content" key in AppUtils.VALUES would replace the user's
        // text.
        map.putAll(AppUtils.VALUES);
        //event feedback
        String eventFeedback = "feedback";
        MobclickAgent.onEventObject(this, eventFeedback, map);
        finish();
    }

}
