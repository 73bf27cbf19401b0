/*
 * Holds the single GifImageView of a row that shows an animated GIF.
 */
package app.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.pelbevia.rewind.R;

import pl.droidsonroids.gif.GifImageView;

public class GifViewHolder extends RecyclerView.ViewHolder {
        public GifImageView gifView;

        public GifViewHolder(@NonNull View itemView) {
            super(itemView);
            this.gifView = itemView.findViewById(R.id.gif_view);
        }
}
