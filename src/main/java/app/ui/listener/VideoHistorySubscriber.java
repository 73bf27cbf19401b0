/*
 * Takes the loaded video history sections from an RxJava stream and sets the screen's three views.
 * The loading view is hidden in every case, and either the list or the empty view is shown. A
 * non-empty result replaces the adapter's sections and refreshes the whole list.
 */
package app.ui.listener;

import android.view.View;

import java.util.List;

import org.pelbevia.rewind.aty.VideoHistoryActivity;

import app.list.Section;
import app.list.SectionAdapter;
import rx.Subscriber;

public class VideoHistorySubscriber extends Subscriber<List<Section>> {
    public final VideoHistoryActivity activity;

    public VideoHistorySubscriber(VideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable ignore) {
        // An error is treated like an empty history, so the user sees the empty view with no
        // message.
        VideoHistoryActivity.getLoadingView(activity).setVisibility(View.GONE);
        VideoHistoryActivity.getHistoryList(activity).setVisibility(View.GONE);
        VideoHistoryActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(List<Section> mediaSections) {
        if (mediaSections == null || mediaSections.size() == 0) {
            VideoHistoryActivity.getLoadingView(activity).setVisibility(View.GONE);
            VideoHistoryActivity.getHistoryList(activity).setVisibility(View.GONE);
            VideoHistoryActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        } else {
            VideoHistoryActivity.getLoadingView(activity).setVisibility(View.GONE);
            VideoHistoryActivity.getHistoryList(activity).setVisibility(View.VISIBLE);
            VideoHistoryActivity.getEmptyView(activity).setVisibility(View.GONE);
            SectionAdapter adapter = VideoHistoryActivity.getHistoryAdapter(activity);
            // Clearing before adding replaces the old sections instead of appending to them, so
            // repeated emissions do not duplicate rows.
            adapter.sections.clear();
            if (mediaSections.size() > 0) {
                adapter.sections.addAll(mediaSections);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
