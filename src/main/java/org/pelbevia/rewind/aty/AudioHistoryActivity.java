/*
 * Lists saved audio recordings. Each time the screen resumes, it scans the audio root directory
 * for folders that pass the name filter. For each folder it builds one item with two wav paths,
 * plus a duration and size parsed from a ".size" file name, then sorts the items and hands a copy
 * to the adapter. Either the list or the empty view is shown, never both. Title buttons and the
 * options dialog hand close, delete and clear-all to listener classes, which reach the views and
 * item list through the static accessors. An ad is requested on each resume and on each item click
 * unless Utils reports abroad.
 */
package org.pelbevia.rewind.aty;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.api.ExpressFeedAd;

import c.e.a.d.b.n.Utils;

import com.umeng.message.PushAgent;

import app.list.FileAdapter;
import app.list.FileItem;
import app.ui.listener.AudioHistoryAdListener;
import app.ui.listener.AudioHistoryClearListener;
import app.ui.listener.AudioHistoryCloseListener;
import app.ui.listener.AudioHistoryDeleteListener;
import app.ui.listener.AudioNameFilter;
import app.ui.listener.DialogDismissListener;
import app.ui.listener.SizeFileFilter;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.widget.SmartTitle;

/**
 * 声音历史页面
 */
public class AudioHistoryActivity extends AppCompatActivity implements FileAdapter.FileActionListener {

    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public FrameLayout adContainer;

    public FileAdapter adapter;
    /**
     * The activity's own copy of the list. The adapter keeps a separate list, filled from this one
     * in onResume, and onItemRemoved clears only this one.
     */
    public List<FileItem> items = new ArrayList<>();
    /**
     * Created on the first loadAd and reused for every later request.
     */
    public ExpressFeedAd adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);

        recyclerView = findViewById(R.id.rv_file_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The activity is passed twice: once as the context and once as the FileActionListener
        // that receives click and removal callbacks.
        adapter = new FileAdapter(this, this);
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.ll_empty_view);

        SmartTitle smartTitle = findViewById(R.id.smart_title);
        smartTitle.setLeftButton(R.drawable.title_close, new AudioHistoryCloseListener(this));
        smartTitle.setTitle(R.string.audio_history);
        smartTitle.hideMiddleButton();
        smartTitle.setRightButton(R.drawable.title_delete, new AudioHistoryDeleteListener(this));
        adContainer = findViewById(R.id.fl_ad_container);

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        File audioRootDir = Utils.getAudioDir();
        // list returns null when the directory can't be read and an empty array when no folder
        // passes the filter; both cases lead to the empty view.
        String[] dirs = audioRootDir.list(new AudioNameFilter(this));
        if (dirs != null && dirs.length != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Cleared first so each resume rebuilds the list from disk instead of appending the
            // same folders again.
            items.clear();
            for (String anAllDir : dirs) {
                // The paths are only composed here and are not checked for existence; folder "x"
                // gives root/x/ followed by the resource name and ".wav".
                String aWav = audioRootDir.getAbsolutePath() + "/" + anAllDir + "/" + getString(R.string.wav_name_a) + ".wav";
                String bWav = audioRootDir.getAbsolutePath() + "/" + anAllDir + "/" + getString(R.string.wav_name_b) + ".wav";
                FileItem fileItem;
                // A bad ".size" name, such as a non-numeric part or no "_" at all, throws inside
                // this block and skips only this folder; the other folders still load.
                try {
                    File sizeFileDir = new File(audioRootDir.getAbsolutePath() + "/" + anAllDir);
                    String[] metaFiles = sizeFileDir.list(new SizeFileFilter(this));
                    long fileSize = 0;
                    long duration = 0;
                    // Size and duration are read only when exactly one .size file exists;
                    // none or several leave both at 0.
                    if (metaFiles != null && metaFiles.length == 1) {
                        // The file name carries both values, e.g. "123_456.size" gives duration
                        // 123 and fileSize 456.
                        String[] attachInfo = metaFiles[0].replace(".size", "").split("_");
                        duration = Long.parseLong(attachInfo[0]);
                        fileSize = Long.parseLong(attachInfo[1]);
                    }
                    fileItem = new FileItem(anAllDir, aWav, bWav, fileSize, duration);
                    items.add(fileItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The order comes from FileItem's natural ordering.
            Collections.sort(items);
            // The adapter gets its own copy of the references, so clearing items later leaves the
            // adapter's rows alone.
            adapter.files.clear();
            adapter.files.addAll(items);
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // 加载广告
        loadAd();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClicked(int index) {
        // 加载广告
        loadAd();
    }

    @Override
    public void onItemRemoved(int index, int remain) {
        // 删除所有
        if (0 == remain) {
            items.clear();
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors for outside listener classes; each one returns a field of, or acts on, the
     * instance it is given.
     */
    public static List<FileItem> getItems(AudioHistoryActivity context) {
        return context.items;
    }

    public static void showDialog(AudioHistoryActivity context) {
        context.showOptionsDialog();
    }

    public static LinearLayout getEmptyView(AudioHistoryActivity context) {
        return context.emptyView;
    }

    public static RecyclerView getRecyclerView(AudioHistoryActivity context) {
        return context.recyclerView;
    }

    public static FrameLayout getAdContainer(AudioHistoryActivity context) {
        return context.adContainer;
    }

    /**
     * Because the loader is reused, repeated calls only issue new requests, and
     * AudioHistoryAdListener receives the results.
     */
    public final void loadAd() {
        // Abroad, no ad is requested at all.
        if (Utils.isAbroad()) {
            return;
        }
        if (null == adLoader) {
            adLoader = new ExpressFeedAd(this, "YOUR_AUDIO_HISTORY_AD_ID", new AudioHistoryAdListener(this), AppUtils.screenWidth(), 0.0F);
        }
        adLoader.requestAd(1);
    }

    /**
     * Builds a new dialog on every call. The clear-all and dismiss listeners both receive this
     * dialog instance, and setCancelable(true) lets the back key close it.
     */
    public final void showOptionsDialog() {
        final Dialog dialog = new Dialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_pop_adapter_options, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        View deleteAll = dialogView.findViewById(R.id.tv_options_delete_all);
        View dismiss = dialogView.findViewById(R.id.tv_options_dismiss);
        deleteAll.setOnClickListener(new AudioHistoryClearListener(this, dialog));
        dismiss.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

}
