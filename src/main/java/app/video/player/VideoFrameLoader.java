/*
 * Extracts one scaled frame from the video at path and stores it as the ThumbnailImageView's
 * thumbnail. It then posts the view's load runnable through the handler that ThumbnailImageView
 * supplies. Failures post the view's fallback runnable instead, and the retriever is released in
 * every case.
 */
package app.video.player;

import android.media.MediaMetadataRetriever;

import org.pelbevia.rewind.widget.ThumbnailImageView;

public class VideoFrameLoader implements Runnable {
    public final ThumbnailImageView view;
    public final int size;
    public final String path;

    public VideoFrameLoader(ThumbnailImageView view, String path, int size) {
        this.view = view;
        this.path = path;
        this.size = size;
    }

    @Override
    public void run() {
        if (ThumbnailImageView.getSelfRef(view).get() == null) {
            return;
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this.path);
            // The time of 1 is in microseconds, so OPTION_CLOSEST_SYNC takes the sync frame
            // nearest the start. The frame is scaled to fit within size by size, keeping its
            // aspect ratio.
            ThumbnailImageView.setThumbnail(view, retriever.getScaledFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, this.size, this.size));
            ThumbnailImageView.getHandler(view).post(ThumbnailImageView.getLoadRunnable(view));
        } catch (Exception e) {
            view.post(ThumbnailImageView.getPostRunnable(view));
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
