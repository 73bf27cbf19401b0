/*
 * Sets up the saved-video screen: onCreate shows only the loading view and prepares a vertical
 * list backed by a SectionAdapter. Each onResume loads videos through MediaQuery on an IO thread
 * and delivers them on the main thread to a VideoHistorySubscriber that holds this activity. It
 * may also request an ad that goes to mAdContainer. The static getters expose the views and
 * adapter to the listener classes, which also receive this activity.
 */
package org.pelbevia.rewind.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.api.ExpressFeedAd;

import app.list.SectionAdapter;
import app.ui.listener.VideoHistoryAdListener;
import app.ui.listener.VideoHistoryAlbumListener;
import app.ui.listener.VideoHistoryCloseListener;
import app.ui.listener.VideoHistorySubscriber;
import app.media.MediaQuery;
import app.util.AppUtils;

import c.e.a.d.b.n.Utils;

import com.umeng.message.PushAgent;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.widget.SmartTitle;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the user's saved videos and shows a feed ad above them unless Utils.isAbroad() is true.
 */
public class VideoHistoryActivity extends AppCompatActivity {
    public FrameLayout mAdContainer;
    public ExpressFeedAd mAdLoader;
    public View mEmptyView;
    public SectionAdapter mHistoryAdapter;
    public RecyclerView mHistoryList;
    public View mLoadingView;
    /**
     * Holds the subscription from the latest onResume, which onDestroy unsubscribes.
     */
    public Subscription mSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vid_history);
        SmartTitle title = findViewById(R.id.smart_title);
        title.setLeftButton(R.drawable.icon_close, new VideoHistoryCloseListener(this));
        title.setTitle(R.string.vid_title_his);
        title.hideMiddleButton();
        title.setRightButton(R.drawable.icon_more, new VideoHistoryAlbumListener(this));
        this.mEmptyView = findViewById(R.id.empty_view);
        // The screen opens with only the loading view shown.
        this.mEmptyView.setVisibility(View.GONE);
        this.mLoadingView = findViewById(R.id.loading);
        this.mLoadingView.setVisibility(View.VISIBLE);
        this.mHistoryList = findViewById(R.id.list);
        this.mHistoryList.setVisibility(View.GONE);
        this.mHistoryAdapter = new SectionAdapter();
        // false keeps the normal, non-reversed item order.
        this.mHistoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.mHistoryList.setAdapter(this.mHistoryAdapter);
        this.mAdContainer = findViewById(R.id.ad_content);
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * The list reloads on every resume, so it reflects videos saved while the screen was away. The
     * ad loader is built once and asked for an ad on each resume, and only while Utils.isAbroad()
     * is false.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.mSubscription = MediaQuery.loadVideos().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VideoHistorySubscriber(this));
        if (!Utils.isAbroad()) {
            if (this.mAdLoader == null) {
                this.mAdLoader = new ExpressFeedAd(this, "YOUR_AD_CODE_ID", new VideoHistoryAdListener(this), AppUtils.screenWidth(), 0.0f);
            }
            this.mAdLoader.requestAd(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unsubscribing keeps a pending load from reaching the views of the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mSubscription != null) {
            this.mSubscription.unsubscribe();
        }
    }

    /**
     * Static accessors take the activity as an argument, so other classes can reach these views
     * through it.
     */
    public static FrameLayout getAdContainer(VideoHistoryActivity activity) {
        return activity.mAdContainer;
    }

    public static View getEmptyView(VideoHistoryActivity activity) {
        return activity.mEmptyView;
    }

    public static View getLoadingView(VideoHistoryActivity activity) {
        return activity.mLoadingView;
    }

    public static RecyclerView getHistoryList(VideoHistoryActivity activity) {
        return activity.mHistoryList;
    }

    public static SectionAdapter getHistoryAdapter(VideoHistoryActivity activity) {
        return activity.mHistoryAdapter;
    }
}
