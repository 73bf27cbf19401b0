/*
 * Tests MainActivity as a fresh install would meet it. start() builds the activity and idles the
 * main looper so its posted work, such as the policy dialog, has run. nextStarted() pops the
 * latest intent the app fired. The tests cover agreeing to and leaving the policy, the two tabs
 * and the shared speed bar, the drawer rows, and the feed ad that shows only with a China locale.
 */
package org.pelbevia.rewind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.list.AboutViewHolder;
import app.util.PushClickHandler;
import app.util.PushMessageHandler;
import app.util.RewindPrefs;

import com.umeng.message.PushAgent;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelbevia.rewind.aty.AudioHistoryActivity;
import org.pelbevia.rewind.aty.FeedbackActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is captured when each test instance is made, before any test changes the default, and
     * is put back in restore().
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void firstStart() {
        // Clearing both static singletons makes each test start as a first launch, with no
        // preference or push state carried over from an earlier test.
        RewindPrefs.instance = null;
        PushAgent.instance = null;
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void agreeingToThePolicyStoresItAndStartsPush() {
        MainActivity activity = start();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.btn_agree).performClick();
        assertFalse(policy.isShowing());
        assertEquals(1, RewindPrefs.getInstance(activity).prefs.getInt("key_agree_policy", 0));
        assertTrue(PushAgent.instance.messageHandler instanceof PushMessageHandler);
        assertTrue(PushAgent.instance.clickHandler instanceof PushClickHandler);

        // Forgetting earlier dialogs makes the null check below mean the second start showed none,
        // now that key_agree_policy is 1.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitingThePolicyClosesTheApp() {
        MainActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        // Exit finishes the activity and leaves key_agree_policy at its default of 0.
        assertTrue(activity.isFinishing());
        assertEquals(0, RewindPrefs.getInstance(activity).prefs.getInt("key_agree_policy", 0));
    }

    @Test
    public void tabsSwitchFragmentsAndTheSpeedBarSetsBoth() {
        MainActivity activity = start();
        assertTrue(activity.audioFragment.isVisible());
        activity.findViewById(R.id.tab_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.ttsFragment.isVisible());
        assertTrue(activity.audioFragment.isHidden());
        activity.findViewById(R.id.tab_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.audioFragment.isVisible());
        assertTrue(activity.ttsFragment.isHidden());

        SeekBar speed = activity.findViewById(R.id.sb_speed);
        // The test calls the stop-tracking callback by hand, and that is where both fragments'
        // speeds get set; progress 6 gives 2.0.
        speed.setProgress(6);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertEquals(2.0f, activity.audioFragment.playbackSpeed, 0f);
        assertEquals(2.0f, activity.ttsFragment.playbackSpeed, 0f);
    }

    @Test
    public void drawerRowsRunTheirActions() {
        MainActivity activity = start();
        // The policy dialog from the first start is closed first, so the dialogs opened later are
        // the latest ones.
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.btn_drawer).performClick();
        // The drawer slides in as frames are drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Forty frames of 20 ms, 800 ms in all with a draw each frame, let the drawer's slide
        // finish before it is checked as open.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        RecyclerView about = activity.findViewById(R.id.rv_about);
        // Measuring and laying out the list creates its row views; without this step getChildAt
        // returns null.
        about.measure(0, 0);
        about.layout(0, 0, 480, 800);
        assertEquals(6, about.getAdapter().getItemCount());
        // Only the first four of the six rows have their titles checked, in order. Row 4 is
        // clicked below, and row 5 is not touched.
        int[] titles = {R.string.about_item_tv_title_use_rule, R.string.about_item_tv_title_share,
                R.string.about_item_tv_title_rate, R.string.about_item_tv_title_feedback};
        for (int row = 0; row < titles.length; row++) {
            assertEquals(activity.getString(titles[row]),
                    ((AboutViewHolder) about.getChildViewHolder(about.getChildAt(row))).titleText.getText().toString());
        }

        about.getChildAt(0).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.btn_ok).performClick();
        assertFalse(rules.isShowing());

        // Rows 1 to 3 fire intents rather than dialogs: a share, a store page for this package and
        // the feedback screen. Row 4 opens another dialog.
        about.getChildAt(1).performClick();
        assertEquals(Intent.ACTION_SEND, nextStarted().getAction());
        about.getChildAt(2).performClick();
        assertEquals("market://details?id=org.pelbevia.rewind", nextStarted().getDataString());
        about.getChildAt(3).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
        about.getChildAt(4).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Both history buttons start activities; the video one is matched by its class name as a
        // string.
        activity.findViewById(R.id.btn_audio_history).performClick();
        assertEquals(AudioHistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.btn_video_history).performClick();
        assertEquals("org.pelbevia.rewind.aty.VideoHistoryActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void feedAdShowsOnlyInChina() {
        Locale.setDefault(Locale.CHINA);
        // Each start() builds a new activity, so the locale set just before it decides whether its
        // ad container gets one child or none.
        assertEquals(1, start().adContainer.getChildCount());
        Locale.setDefault(Locale.US);
        assertEquals(0, start().adContainer.getChildCount());
    }
}
