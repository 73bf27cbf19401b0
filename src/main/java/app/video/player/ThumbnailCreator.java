/*
 * Builds a mini-size video thumbnail for path, stores it on the ThumbnailImageView and posts the
 * view's load runnable to show it. Any exception posts the view's fallback runnable instead. If
 * the self reference no longer holds a view, it does nothing.
 */
package app.video.player;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import org.pelbevia.rewind.widget.ThumbnailImageView;

public class ThumbnailCreator implements Runnable {
    public final ThumbnailImageView view;
    public final String path;

    public ThumbnailCreator(ThumbnailImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void run() {
        if (ThumbnailImageView.getSelfRef(view).get() == null) {
            return;
        }
        try {
            ThumbnailImageView.setThumbnail(view, ThumbnailUtils.createVideoThumbnail(this.path, MediaStore.Images.Thumbnails.MINI_KIND));
            view.post(ThumbnailImageView.getLoadRunnable(view));
        } catch (Exception e) {
            view.post(ThumbnailImageView.getPostRunnable(view));
        }
    }
}
