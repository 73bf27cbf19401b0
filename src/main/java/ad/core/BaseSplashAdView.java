/*
 * Base for splash ad views: it holds the ad data, container, parent and listener, attaches touch
 * and click handling, and decides once when the parent counts as exposed. Image bytes are shown as
 * a stretched ImageView. Exposure reports the request to the tracker and posts a show task, then
 * detaches the scroll and layout listeners. Render failures go through reportError, which posts to
 * the main thread only when a listener exists.
 */
package ad.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class BaseSplashAdView {
    public app.ad.request.AdResponse adData;
    public boolean bannerMode;
    public boolean nativeMode;
    public RelativeLayout adContainer;
    /**
     * Held weakly so the view does not keep the context alive; getContext returns null once it has
     * been collected.
     */
    public WeakReference<Context> contextRef;
    public boolean exposed;
    public AdViewListener listener;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutChangeListener(this);
    public ViewGroup parentView;
    public ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollChangeListener(this);
    public boolean started = false;
    public boolean finished = false;

    public abstract void show();

    public BaseSplashAdView(Context context, ViewGroup container, AdViewListener cb) {
        this.contextRef = new WeakReference<>(context);
        this.parentView = container;
        this.listener = cb;
    }

    @Nullable
    public Context getContext() {
        if (this.contextRef != null) {
            return this.contextRef.get();
        }
        return null;
    }

    /**
     * adData must be set before this call. The TouchTracker is attached, and stored as the cached
     * instance's extras, only when the cache finds an instance. The click listener is attached
     * whenever a parent exists.
     */
    public final void bindClickListeners() {
        if (this.parentView != null) {
            TouchTracker newTracker = new TouchTracker();
            AdInstance inst = AdViewCache.getInstance().getView(this.adData.reqId, this.adData.appId);
            if (inst != null) {
                inst.extras = newTracker;
                this.parentView.setOnTouchListener(newTracker);
            }
            this.parentView.setOnClickListener(new AdClickListener(this));
        }
    }

    // Counts as exposed once fully visible horizontally and at least half visible vertically.
    public static void checkExposure(BaseSplashAdView view) {
        boolean isExposed = false;
        if (view.parentView != null) {
            Rect rect = new Rect();
            boolean isShown = view.parentView.getGlobalVisibleRect(rect);
            // Example: a measured 1080x1920 parent with a visible rect of 1080x1000 passes, since
            // 1000 >= 960; a visible width of 1079 fails.
            if (isShown && rect.width() >= view.parentView.getMeasuredWidth() && rect.height() >= view.parentView.getMeasuredHeight() / 2) {
                isExposed = true;
            }
        }
        // The exposed flag makes this fire at most once per view. Removal uses the same listener
        // instances held in the fields.
        if (isExposed && !view.exposed) {
            view.exposed = true;
            if (view.adData != null) {
                AdTracker.getInstance().reportExposure(view.adData.reqId, view.adData.appId);
            }
            if (view.listener != null) {
                MainThreadExecutor.getInstance().post(new AdShowTask(view));
            }
            view.parentView.getViewTreeObserver().removeOnScrollChangedListener(view.scrollListener);
            view.parentView.getViewTreeObserver().removeOnGlobalLayoutListener(view.layoutListener);
        }
    }

    public void reportError(int score, String description) {
        if (this.listener != null) {
            MainThreadExecutor.getInstance().post(new RenderErrorTask(this, score, description));
        }
    }

    /**
     * A null byte array fails at data.length and lands in the catch, which reports 1003. Bytes
     * that BitmapFactory cannot decode give a null bitmap without an exception, so the ImageView
     * is added with no image.
     */
    public final void loadImage(AdResponse response) {
        try {
            byte[] data = response.imageBytes;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            ImageView iv = new ImageView(getContext());
            iv.setImageBitmap(bitmap);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image fills the container and FIT_XY stretches it to fit.
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.adContainer.addView(iv, rp);
        } catch (Throwable ex) {
            AdLog.log(2, "NxAd", "加载图片错误", ex);
            reportError(1003, "广告资源图片加载失败");
        }
    }
}
