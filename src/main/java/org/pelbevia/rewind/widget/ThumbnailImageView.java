package org.pelbevia.rewind.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.executor.ThumbExecutor;
import app.video.player.ThumbnailBitmapUpdater;
import app.video.player.ThumbnailCreator;
import app.video.player.ThumbnailPlaceholderSetter;
import app.video.player.VideoFrameLoader;

import java.lang.ref.WeakReference;

/**
 * A custom {@link AppCompatImageView} for displaying video thumbnails.
 * This view loads a video's thumbnail asynchronously and keeps the bitmap.
 */
public class ThumbnailImageView extends AppCompatImageView {
    public Bitmap thumbnail;
    /**
     * Weak reference to this view, so holding it does not keep the view alive.
     */
    public final WeakReference<AppCompatImageView> selfRef = new WeakReference<>(this);
    /**
     * Bound to the looper of the thread that constructs the view.
     */
    public final Handler handler = new Handler();
    public final Runnable loadRunnable = new ThumbnailBitmapUpdater(this);
    public final Runnable postRunnable = new ThumbnailPlaceholderSetter(this);

    public ThumbnailImageView(Context context) {
        this(context, null, -1);
    }

    public ThumbnailImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ThumbnailImageView(Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads a thumbnail for a given video asynchronously.
     * Uses a different loader on API level 27 (O_MR1) and above.
     *
     * @param duration The value handed to the frame loader on newer API levels.
     * @param uri The location of the video.
     */
    public void loadThumbnail(int duration, String uri) {
        // Loading runs on the shared thumb executor, not the calling thread. Only the API 27+
        // loader receives duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ThumbExecutor.ExecutorHolder.instance.execute(new VideoFrameLoader(this, uri, duration));
        } else {
            ThumbExecutor.ExecutorHolder.instance.execute(new ThumbnailCreator(this, uri));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any update or placeholder runnables still queued once the view has left the
        // window, so they do not run for a view that is no longer shown.
        handler.removeCallbacks(loadRunnable);
        handler.removeCallbacks(postRunnable);
    }

    /**
     * Static accessors used by the loader runnables.
     */
    public static Bitmap getThumbnail(ThumbnailImageView view) {
        return view.thumbnail;
    }

    public static void setThumbnail(ThumbnailImageView view, Bitmap thumbnail) {
        view.thumbnail = thumbnail;
    }

    public static WeakReference<AppCompatImageView> getSelfRef(ThumbnailImageView view) {
        return view.selfRef;
    }

    public static Runnable getLoadRunnable(ThumbnailImageView view) {
        return view.loadRunnable;
    }

    public static Runnable getPostRunnable(ThumbnailImageView view) {
        return view.postRunnable;
    }

    public static Handler getHandler(ThumbnailImageView view) {
        return view.handler;
    }
}
