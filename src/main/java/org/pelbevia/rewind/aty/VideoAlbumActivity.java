/*
 * Lists video folders. onCreate shows only the progress bar and starts the MediaQuery group load,
 * with VideoAlbumLoadSubscriber as its subscriber. The static showListState and showEmptyState
 * swap the spinner for the list or the empty hint, and getAlbumAdapter and getAdContainer expose
 * the adapter and the ad slot. onResume requests an ad through one reused loader unless Utils
 * reports abroad. onPause shuts down the shared thumbnail executor and drops it, so thumbnail work
 * stops whenever the screen leaves the foreground.
 */
package org.pelbevia.rewind.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.api.ExpressFeedAd;

import c.e.a.d.b.n.Utils;

import com.umeng.message.PushAgent;

import app.executor.ThumbExecutor;
import app.media.MediaQuery;
import app.media.ui.FolderAdapter;
import app.ui.listener.VideoAlbumAdListener;
import app.ui.listener.VideoAlbumCloseListener;
import app.ui.listener.VideoAlbumLoadSubscriber;
import app.util.AppUtils;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.widget.SmartTitle;

/**
 * 视频专辑页面
 */
public class VideoAlbumActivity extends AppCompatActivity {

    public TextView emptyHint;
    public ProgressBar loadingBar;
    public RecyclerView albumList;
    public FolderAdapter albumAdapter;
    public FrameLayout adContainer;

    public ExpressFeedAd adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_albums);
        SmartTitle smartTitle = findViewById(R.id.smart_title);
        smartTitle.setLeftButton(R.drawable.title_close, new VideoAlbumCloseListener(this));
        smartTitle.setTitle(R.string.video_album);
        smartTitle.hideMiddleButton();
        smartTitle.hideRightButton();

        emptyHint = findViewById(R.id.tv_empty_hint);
        loadingBar = findViewById(R.id.pb_loading_albums);

        albumList = findViewById(R.id.rv_video_albums);
        albumList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        albumAdapter = new FolderAdapter();
        albumList.setAdapter(albumAdapter);
        adContainer = findViewById(R.id.fl_ad_container);

        // Initial state: only the spinner is visible until one of the static state methods is
        // called.
        emptyHint.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        albumList.setVisibility(View.GONE);

        // load media
        MediaQuery.loadGroups(this).subscribe(new VideoAlbumLoadSubscriber(this));

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Abroad, no ad is requested; otherwise the loader is created once and asked again on
        // every resume.
        if (!Utils.isAbroad()) {
            if (null == adLoader) {
                // load ad
                adLoader = new ExpressFeedAd(this, "YOUR_VIDEO_ALBUM_AD_ID", new VideoAlbumAdListener(this), AppUtils.screenWidth(), 0.0F);
            }
            adLoader.requestAd(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The executor holder is a shared singleton. shutdownNow interrupts running tasks, and
        // nulling the field lets the null check skip a second shutdown on the next pause.
        ThumbExecutor executor = ThumbExecutor.ExecutorHolder.instance;
        if (executor.executor != null) {
            executor.executor.shutdownNow();
            executor.executor = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void showEmptyState(VideoAlbumActivity context) {
        context.emptyHint.setVisibility(View.VISIBLE);
        context.loadingBar.setVisibility(View.GONE);
        // INVISIBLE keeps the list's layout space; showListState makes it visible again.
        context.albumList.setVisibility(View.INVISIBLE);
    }

    public static void showListState(VideoAlbumActivity context) {
        context.emptyHint.setVisibility(View.GONE);
        context.loadingBar.setVisibility(View.GONE);
        context.albumList.setVisibility(View.VISIBLE);
    }

    public static FrameLayout getAdContainer(VideoAlbumActivity context) {
        return context.adContainer;
    }

    /**
     * Gives outside classes access to the adapter so they can fill it with the loaded groups.
     */
    public static FolderAdapter getAlbumAdapter(VideoAlbumActivity context) {
        return context.albumAdapter;
    }

}
