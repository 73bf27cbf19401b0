/*
 * Binds a flat list of ContentItem records into a grid and picks the view holder from each item's
 * kind. Kind 2 gets a GifViewHolder whose image is a GifDrawable opened from item.path. Every
 * other kind gets a ThumbViewHolder, but only kind 1 is bound, with its cell sized by the fixed
 * itemWidth given at construction. SectionAdapter fills items and then calls notifyDataSetChanged.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ui.ThumbViewHolder;

import pl.droidsonroids.gif.GifDrawable;

import java.util.ArrayList;
import java.util.List;
import org.pelbevia.rewind.R;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ContentItem> items;

    public int itemWidth;

    @Override
    public int getItemViewType(int position) {
        // The kind field doubles as the RecyclerView view type, so onCreateViewHolder and
        // onBindViewHolder branch on the same number.
        return items.get(position).kind;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 2 is a gif item, everything else a media thumbnail
        if (viewType == 2) {
            return new GifViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_grid_gif,
                            parent, false));
        }
        return new ThumbViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media,
                        parent, false));
    }

    public ContentAdapter(int itemWidth) {
        this.items = new ArrayList<>();
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        // items starts as an empty list, but it is public and can be set to null, so null counts
        // as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContentItem item = items.get(position);
        // Both the holder class and the kind must match. An item whose kind is neither 1 nor 2
        // receives a ThumbViewHolder that is not bound here.
        if (holder instanceof GifViewHolder && item.kind == 2) {
            GifDrawable gifFromPath = null;
            // If construction from item.path throws, the default background is set and the
            // recycled view's drawable is cleared.
            try {
                // The GIF is opened from the file on the binding thread every time this row is
                // bound.
                gifFromPath = new GifDrawable(item.path);
            } catch (Exception e) {
                e.printStackTrace();
                ((GifViewHolder) holder).gifView.setBackgroundResource(R.drawable.app_ic_default);
                ((GifViewHolder) holder).gifView.setImageDrawable(null);
            }
            if (gifFromPath != null) {
                ((GifViewHolder) holder).gifView.setImageDrawable(gifFromPath);
            }

            ((GifViewHolder) holder).itemView.setOnClickListener(new ResultClickListener(holder, item.path, item.title));
        } else if (holder instanceof ThumbViewHolder && item.kind == 1) {
            ThumbViewHolder viewHolder = (ThumbViewHolder) holder;
            // Sizes the container with the same width that loadThumbnail receives.
            viewHolder.ratioLayout.setSize(this.itemWidth);
            viewHolder.thumbnail.loadThumbnail(this.itemWidth, item.path);
            // A new ResultClickListener is attached on each bind, carrying this position's holder,
            // path and title.
            viewHolder.itemView.setOnClickListener(new ResultClickListener(viewHolder, item.path, item.title));
            viewHolder.subtitle.setVisibility(View.VISIBLE);
        }
    }
}
