/*
 * Builds the main screen in onCreate. It wires each button, the speed bar and the tab group to
 * small listener classes in app.ui, fills the drawer's about list and shows the record fragment.
 * It then may show the policy dialog and start a feed ad request. Those listeners call back
 * through the static helpers below, which read and change this activity's fields, so the helpers
 * and fields are the state the listener classes share.
 */
package org.pelbevia.rewind;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.api.ExpressFeedAd;
import app.list.AboutAdapter;
import app.tts.RecordFragment;
import app.tts.TtsFragment;
import app.ui.MainAboutListener;
import app.ui.MainAdListener;
import app.ui.MainAudioHistoryListener;
import app.ui.MainDismissListener;
import app.ui.MainDrawerListener;
import app.ui.MainExitListener;
import app.ui.MainVideoHistoryListener;
import app.ui.MainPolicyListener;
import app.ui.MainSeekBarListener;
import app.ui.MainTabListener;
import app.util.AppUtils;
import app.util.RewindPrefs;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.aty.AudioHistoryActivity;
import org.pelbevia.rewind.aty.FeedbackActivity;
import org.pelbevia.rewind.aty.VideoHistoryActivity;

/**
 * Main screen: the record and text tabs, the speed bar, the drawer's about list and a feed ad.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Both tab fragments are made once with the activity and swapped by showFragment, which hides
     * and shows rather than replaces, so each keeps its state across tab changes.
     */
    public RecordFragment audioFragment = new RecordFragment();
    public TtsFragment ttsFragment = new TtsFragment();
    /**
     * The fragment now shown; null until the first showFragment call in onCreate.
     */
    public Fragment currentFragment;
    public DrawerLayout drawerLayout;
    public Dialog policyDialog;
    public Dialog dialog;
    public RewindPrefs prefs;
    public FrameLayout adContainer;
    /**
     * Written only through setAdShowTime.
     */
    public long adShowTime;
    public ExpressFeedAd adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The shared prefs singleton; created here if nothing has asked for it yet.
        prefs = RewindPrefs.getInstance(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        adContainer = findViewById(R.id.fl_ad_container);
        findViewById(R.id.btn_drawer).setOnClickListener(new MainDrawerListener(this));
        findViewById(R.id.btn_audio_history).setOnClickListener(new MainAudioHistoryListener(this));
        findViewById(R.id.btn_video_history).setOnClickListener(new MainVideoHistoryListener(this));
        ((SeekBar) findViewById(R.id.sb_speed)).setOnSeekBarChangeListener(new MainSeekBarListener(this));
        ((RadioGroup) findViewById(R.id.rg_tabs)).setOnCheckedChangeListener(new MainTabListener(this));
        RecyclerView aboutList = findViewById(R.id.rv_about);
        aboutList.setLayoutManager(new LinearLayoutManager(this));
        aboutList.setAdapter(new AboutAdapter(this, new MainAboutListener(this)));
        // The record tab is shown first, before the policy check.
        showFragment(this, audioFragment);
        // The policy dialog comes up until key_agree_policy reads 1, and a missing key reads 0. It
        // can't be cancelled by back or outside taps; the agree and exit buttons get their own
        // listeners.
        if (prefs.prefs.getInt("key_agree_policy", 0) != 1) {
            policyDialog = new Dialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_policy, null);
            view.findViewById(R.id.btn_agree).setOnClickListener(new MainPolicyListener(this));
            view.findViewById(R.id.btn_exit).setOnClickListener(new MainExitListener(this));
            policyDialog.setContentView(view);
            policyDialog.setCancelable(false);
            policyDialog.show();
        }
        // Ads are requested only when Utils.isAbroad is false, at full screen width; adLoader
        // stays null otherwise.
        if (!Utils.isAbroad()) {
            adLoader = new ExpressFeedAd(this, "YOUR_MAIN_AD_ID", new MainAdListener(this), AppUtils.screenWidth(), 0.0F);
            adLoader.requestAd(1);
        }
    }

    public static RecordFragment getAudioFragment(MainActivity activity) {
        return activity.audioFragment;
    }

    public static TtsFragment getTtsFragment(MainActivity activity) {
        return activity.ttsFragment;
    }

    /** Hides the shown tab's fragment and shows the given one, adding it the first time. */
    public static void showFragment(MainActivity activity, Fragment fragment) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Null on the very first call, when there is nothing to hide.
        if (activity.currentFragment != null) {
            transaction.hide(activity.currentFragment);
        }
        // Adding a fragment that is already added throws, so a fragment seen before is only shown
        // again.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_fragment, fragment);
        }
        // commit applies the change later on the main thread, but currentFragment is set now, so a
        // quick second call still hides the right fragment.
        transaction.commit();
        activity.currentFragment = fragment;
    }

    public static DrawerLayout getDrawerLayout(MainActivity activity) {
        return activity.drawerLayout;
    }

    public static Dialog getPolicyDialog(MainActivity activity) {
        return activity.policyDialog;
    }

    public static Dialog getDialog(MainActivity activity) {
        return activity.dialog;
    }

    public static RewindPrefs getPrefs(MainActivity activity) {
        return activity.prefs;
    }

    public static FrameLayout getAdContainer(MainActivity activity) {
        return activity.adContainer;
    }

    public static void setAdShowTime(MainActivity activity, long time) {
        activity.adShowTime = time;
    }

    /** Opens the audio history. */
    public static void openAudioHistory(MainActivity activity) {
        activity.startActivity(new Intent(activity, AudioHistoryActivity.class));
    }

    /** Opens the video history. */
    public static void openVideoHistory(MainActivity activity) {
        activity.startActivity(new Intent(activity, VideoHistoryActivity.class));
    }

    public static void showUseRule(MainActivity activity) {
        showText(activity, R.string.use_rule_text);
    }

    public static void showPrivacy(MainActivity activity) {
        showText(activity, R.string.privacy_text);
    }

    /** The text dialog that MainDismissListener closes. */
    public static void showText(MainActivity activity, int textId) {
        // Each call makes a new dialog and overwrites the field, so getDialog returns only the
        // latest one.
        activity.dialog = new Dialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_text, null);
        ((TextView) view.findViewById(R.id.tv_dialog_text)).setText(textId);
        view.findViewById(R.id.btn_ok).setOnClickListener(new MainDismissListener(activity));
        activity.dialog.setContentView(view);
        activity.dialog.show();
    }

    public static void shareApp(MainActivity activity) {
        AppUtils.shareText(activity, activity.getString(R.string.share_app_text));
    }

    public static void rateApp(MainActivity activity) {
        // Builds a market details link from this app's package name and starts it through
        // AppUtils.startActivitySafely.
        AppUtils.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void openFeedback(MainActivity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
