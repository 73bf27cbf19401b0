/*
 * Flattens a list of Albums into one scrolling list in which each folder takes a header row
 * followed by one row per video. find maps a flat position back to its item, and the item count,
 * the view type and the binding all rely on the same stepping.
 */
package app.media.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.list.TextHolder;
import app.util.AppUtils;
import app.video.model.Album;
import app.video.model.VideoData;

import java.util.ArrayList;
import java.util.List;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.aty.VideoEditActivity;

/** The device's video folders: each folder's name, then its videos; a video opens the editor. */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Album> folders = new ArrayList<>();

    /** The folder or the video at a position. */
    public Object find(int position) {
        // Example with folders of 2 and 3 videos: position 4 is past the first folder (4 > 2),
        // drops by 3 to 1, then maps to the second folder's video 0.
        for (Album album : folders) {
            if (position == 0) {
                return album;
            }
            if (position <= album.videos.size()) {
                return album.videos.get(position - 1);
            }
            position -= 1 + album.videos.size();
        }
        // Past the last row the result is null.
        return null;
    }

    @Override
    public int getItemCount() {
        // One header plus the videos for each folder, the same stepping find uses.
        int count = 0;
        for (Album album : folders) {
            count += 1 + album.videos.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an Album, including null past the end, counts as a video row.
        return find(position) instanceof Album ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new TextHolder(inflater.inflate(R.layout.item_text, parent, false));
        }
        return new ThumbViewHolder(inflater.inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = find(position);
        if (item instanceof Album) {
            Album album = (Album) item;
            ((TextHolder) holder).label.setText(album.name + " (" + album.videos.size() + ")");
            return;
        }
        final VideoData video = (VideoData) item;
        ThumbViewHolder viewHolder = (ThumbViewHolder) holder;
        // Three thumbnails fit across the screen; the same width sizes both the layout and the
        // thumbnail request.
        int width = AppUtils.screenWidth() / 3;
        viewHolder.ratioLayout.setSize(width);
        viewHolder.thumbnail.loadThumbnail(width, video.data);
        viewHolder.subtitle.setText(video.displayName + "  " + AppUtils.formatTime(video.duration));
        // The listener is set on every bind, so a recycled row opens the video bound to it now,
        // not an earlier one.
        viewHolder.itemView.setOnClickListener(v -> {
            Context context = v.getContext();
            Intent intent = new Intent(context, VideoEditActivity.class);
            intent.putExtra("key_video_data", video);
            context.startActivity(intent);
        });
    }
}
