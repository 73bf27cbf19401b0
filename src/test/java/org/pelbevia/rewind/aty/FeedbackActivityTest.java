/*
 * Checks the feedback screen: an empty submission is refused, text is accepted, and the contact
 * shown and copied to the clipboard depends on whether a certain package is installed. Each case
 * builds a fresh activity, because the contact choice is made when the activity is set up.
 */
package org.pelbevia.rewind.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelbevia.rewind.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void emptyFeedbackIsRefusedAndTextIsSent() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting with no text shows the empty-feedback toast and leaves the screen open.
        activity.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_feedback_input)).setText("Slower playback, please");
        activity.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        // A non-empty submission shows the success toast and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copiesTheEmailOrWeChatAccount() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With the package not installed, the hint is the email hint and the action copies the
        // email address.
        assertEquals(activity.getString(R.string.email_hint), ((TextView) activity.findViewById(R.id.tv_feedback_hint)).getText());
        activity.findViewById(R.id.btn_feedback_action).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Only the package name is set, and installing it changes the choice for activities built
        // afterwards, so a new activity is set up after the install.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(activity.getString(R.string.wechat_hint), ((TextView) activity.findViewById(R.id.tv_feedback_hint)).getText());
        activity.findViewById(R.id.btn_feedback_action).performClick();
        // The clipboard manager was taken from the first activity, so this check also relies on
        // both activities sharing one clipboard.
        assertEquals("1234567890", clipboard.getPrimaryClip().getItemAt(0).getText());
    }
}
