/*
 * Sets the placeholder drawable on a ThumbnailImageView. Because it is a Runnable, it can be
 * posted to the view so the change runs on the UI thread.
 */
package app.video.player;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.widget.ThumbnailImageView;

public class ThumbnailPlaceholderSetter implements Runnable {
    public final ThumbnailImageView view;

    public ThumbnailPlaceholderSetter(ThumbnailImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setImageResource(R.drawable.thumb_placeholder);
    }
}
