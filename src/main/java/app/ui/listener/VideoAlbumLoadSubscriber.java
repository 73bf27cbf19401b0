/*
 * Receives the loaded album map and updates the album screen. An error or an empty map shows the
 * empty state. Otherwise the screen switches to the list state, the adapter's folders are replaced
 * with the map's values and the list is refreshed.
 */
package app.ui.listener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.pelbevia.rewind.aty.VideoAlbumActivity;

import app.media.ui.FolderAdapter;
import app.video.model.Album;

import rx.Subscriber;

/** 文件夹加载完成的订阅者：更新UI：空数据 --> 有包含视频文件夹；  */
public class VideoAlbumLoadSubscriber extends Subscriber<Map<Integer, Album>> {

    public final VideoAlbumActivity activity;

    public VideoAlbumLoadSubscriber(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        VideoAlbumActivity.showEmptyState(activity);
    }

    @Override
    public void onNext(Map<Integer, Album> data) {
        // Empty and failed loads lead to the same empty-state view.
        if (data.size() == 0) {
            // 列表为空
            VideoAlbumActivity.showEmptyState(activity);
        } else {
            // 更新列表的数据
            VideoAlbumActivity.showListState(activity);
            List<Album> albums = new ArrayList<>();
            // Albums appear in the map's iteration order.
            for (Map.Entry<Integer, Album> entry : data.entrySet()) {
               albums.add(entry.getValue());
            }
            FolderAdapter adapter = VideoAlbumActivity.getAlbumAdapter(activity);
            // Cleared first so each emission replaces the list rather than appending to it.
            adapter.folders.clear();
            if (!albums.isEmpty()) {
                adapter.folders.addAll(albums);
            }
            // Refresh after the backing list changes so the view redraws.
            adapter.notifyDataSetChanged();
        }
    }
}
