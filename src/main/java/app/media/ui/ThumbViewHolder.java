/*
 * Looks up the ratio layout, the thumbnail view and the subtitle once when the row is created, so
 * FolderAdapter's bind only sets their size, image and text.
 */
package app.media.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.widget.RatioLayout;
import org.pelbevia.rewind.widget.ThumbnailImageView;

/** A video's square thumbnail with a line of text under it. */
public class ThumbViewHolder extends RecyclerView.ViewHolder {
    public RatioLayout ratioLayout;
    public ThumbnailImageView thumbnail;
    public TextView subtitle;

    public ThumbViewHolder(@NonNull View itemView) {
        super(itemView);
        ratioLayout = itemView.findViewById(R.id.ratio_layout);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        subtitle = itemView.findViewById(R.id.subtitle);
    }
}
