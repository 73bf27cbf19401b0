/*
 * Puts the ThumbnailImageView's stored thumbnail bitmap on the view. When none is stored, for
 * example because thumbnail creation returned null, it uses the placeholder drawable.
 */
package app.video.player;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.widget.ThumbnailImageView;

public class ThumbnailBitmapUpdater implements Runnable {

    public final ThumbnailImageView view;

    public ThumbnailBitmapUpdater(ThumbnailImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (ThumbnailImageView.getThumbnail(view) != null) {
            view.setImageBitmap(ThumbnailImageView.getThumbnail(view));
        } else {
            view.setImageResource(R.drawable.thumb_placeholder);
        }
    }
}
