/*
 * Shows one converted result, either a GIF or an MP4, whose path and name arrive as intent extras;
 * a missing or empty path finishes the screen. On resume it requests an ad, then either decodes
 * the GIF into the image view or builds a player over the file and leaves it stopped and paused
 * with the play button showing. The player and the TextureView's Surface are linked by whichever
 * of the two becomes ready second. The player is released in onStop, so the next resume rebuilds
 * it. Static helpers let listener classes drive the loading dialog, toggle playback and save the
 * result to the gallery through ConvertTaskCallback.
 */
package org.pelbevia.rewind.aty;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.api.ExpressFeedAd;

import app.player.MediaSourceBuilder;
import app.player.VideoPlayer;
import c.c.a.a.j.n;
import c.e.a.d.b.n.Utils;

import com.umeng.message.PushAgent;

import app.ui.listener.ConvertAdListener;
import app.ui.listener.ConvertSaveListener;
import app.ui.listener.ConvertCloseListener;
import app.ui.listener.ConvertDeleteListener;
import app.ui.listener.ConvertErrorRunnable;
import app.ui.listener.ConvertGestureListener;
import app.ui.listener.ConvertTapListener;
import app.ui.listener.ConvertTaskCallback;
import app.ui.listener.ConvertTouchListener;

import app.util.AppUtils;
import app.util.ConvertListener;
import app.util.DebugLog;

import media.video.player.event.EventLogger;

import java.io.File;

import org.pelbevia.rewind.MainApplication;
import org.pelbevia.rewind.R;
import org.pelbevia.rewind.widget.SmartTitle;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 转换结果页面
 */
public class ConvertResultActivity extends AppCompatActivity implements
        TextureView.SurfaceTextureListener,
        VideoPlayer.VideoEventListener,
        VideoPlayer.RenderListener {

    /**
     * Start at 1080x720 and are overwritten in onVideoSizeChanged before they are read.
     */
    public int outputWidth = 1080;
    public int outputHeight = 720;

    public String resultPath;
    public String resultName;

    public GifImageView gifView;

    public FrameLayout videoContainer;
    public ImageView playButton;
    public TextureView textureView;

    public GestureDetector gestureDetector;
    public Dialog loadingDialog;
    public ExpressFeedAd adLoader;

    /**
     * Wraps the TextureView's SurfaceTexture. It is null until the texture is available and
     * becomes null again once the texture is destroyed.
     */
    public Surface surface;

    public VideoPlayer player;
    public EventLogger playerListener;

    public View.OnTouchListener touchListener = new ConvertTouchListener(this);

    /**
     * Declared as ConvertListener, but saveToGallery casts it to ConvertTaskCallback, so it must
     * keep that concrete type.
     */
    public ConvertListener saveHandler = new ConvertTaskCallback(this);

    public FrameLayout overlayContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_convert_result);
        /*
         * overlayContainer
         */
        overlayContainer = findViewById(R.id.fl_res_ad_overlay_container);

        /*
         * 获取参数
         */
        Intent intent = getIntent();
        if (intent != null) {
            resultPath = intent.getStringExtra("key_result_path");
            resultName = intent.getStringExtra("key_result_name");
            // finish() only schedules the close; the rest of onCreate still runs.
            if (TextUtils.isEmpty(resultPath)) {
                finish();
            }
        } else {
            finish();
        }

        /*
         * 标题
         */
        SmartTitle smartTitle = findViewById(R.id.smart_title);
        smartTitle.setLeftButton(R.drawable.title_close, new ConvertCloseListener(this));
        // The title follows the name's ending: "clip.gif" gives saved_to_gif, "clip.mp4" gives
        // saved_to_mp4, and any other name, or no name, keeps title_convert.
        int titleRes = R.string.title_convert;
        if (!TextUtils.isEmpty(resultName)) {
            if (resultName.endsWith("gif")) {
                titleRes = R.string.saved_to_gif;
            } else if (resultName.endsWith("mp4")) {
                titleRes = R.string.saved_to_mp4;
            }
        }
        smartTitle.setTitle(titleRes);
        smartTitle.setMiddleButton(R.drawable.title_delete, new ConvertDeleteListener(this));
        smartTitle.setRightButton(R.drawable.title_save, new ConvertSaveListener(this));

        /*
         * gif预览
         */
        gifView = findViewById(R.id.gif_view);

        /*
         * mp4预览
         */
        videoContainer = findViewById(R.id.fl_video_container);
        gestureDetector = new GestureDetector(this, new ConvertGestureListener(this));
        textureView = findViewById(R.id.tv_player_1);
        textureView.setSurfaceTextureListener(this);
        textureView.setOnTouchListener(touchListener);
        playButton = findViewById(R.id.iv_res_play_button);
        playButton.setOnClickListener(new ConvertTapListener(this));
        TextView fileName = findViewById(R.id.tv_video_convert_name);
        // The name label is hidden when no name was passed.
        int visible = View.GONE;
        if (!TextUtils.isEmpty(resultName)) {
            fileName.setText(resultName);
            visible = View.VISIBLE;
        }
        fileName.setVisibility(visible);

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        /*
         * 加载广告
         */
        // The ad loader is created once and asked for an ad on every resume.
        if (!Utils.isAbroad()) {
            if (null == adLoader) {
                adLoader = new ExpressFeedAd(this, "YOUR_CONVERT_RESULT_AD_ID", new ConvertAdListener(this), AppUtils.screenWidth(), 0.0F);
            }
            adLoader.requestAd(1);
        }
        /*
         * 显示结果
         */
        if (resultPath.endsWith("gif")) {
            gifView.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
            GifDrawable gifDrawable = null;
            // A decode failure shows a toast and finishes; gifDrawable stays null, so the image
            // view is left unchanged.
            try {
                gifDrawable = new GifDrawable(resultPath);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showToast(this, R.string.title_convert);
                finish();
            }
            if (gifDrawable != null) {
                gifView.setImageDrawable(gifDrawable);
            }
        } else {
            // The player is built only when absent. onStop sets it to null, so it is rebuilt after
            // every return from the background.
            if (player == null) {
                String userAgent = n.a(MainApplication.appContext, "rewind-ExoPlayer");
                Uri mp4Uri = Uri.parse(resultPath);
                MediaSourceBuilder mediaSourceBuilder = new MediaSourceBuilder(MainApplication.appContext, userAgent, mp4Uri, 0);
                player = new VideoPlayer(mediaSourceBuilder, true);
                playerListener = new EventLogger();
                playerListener.start();
                // The EventLogger is registered for events, callbacks and metadata; this activity
                // is registered for frames and for state changes.
                player.listeners.add(playerListener);
                player.setCallback(playerListener);
                player.setMetadataListener(playerListener);
                player.setFrameListener(this);
                player.listeners.add(this);
                // If the texture became available first, its Surface is attached now; otherwise
                // onSurfaceTextureAvailable attaches it later.
                if (surface != null) {
                    player.setSurface(surface);
                }
                player.seekTo(0L);
            }
            // Runs on every resume, including right after a new player is built: playback is
            // stopped, unmuted and left paused until the user toggles it.
            player.stop();
            player.setMuted(false);
            player.setPlayWhenReady(false);
            gifView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // playerListener is always set and cleared together with player, so it is non-null
        // whenever player is.
        if (player != null) {
            player.release();
            player = null;
            playerListener.stop();
            playerListener = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed so it does not outlive the activity. The player release
        // repeats onStop's and does nothing if onStop already cleared it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (player != null) {
            player.release();
            player = null;
            playerListener.stop();
            playerListener = null;
        }
    }

    /*
     * SurfaceTextureListener
     */

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A Surface left from an earlier texture is released before a new one wraps the current
        // texture.
        if (surface != null) {
            surface.release();
        }
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself; only the Surface
        // wrapper is released here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height,
            int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        outputWidth = width;
        outputHeight = height;
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        // Scales the view about its centre so the video keeps its aspect ratio. For a 1920x1080
        // video in a 1080x1080 view, wRadio is about 1.78 and hRadio is 1.0, so the height is
        // scaled by 1.0/1.78 ≈ 0.56, leaving a picture band about 1080x608. The rotation and
        // pixel-ratio arguments are not used.
        float wRadio = 1.0f * outputWidth / viewWidth;
        float hRadio = 1.0f * outputHeight / viewHeight;
        int px = viewWidth / 2;
        int py = viewHeight / 2;
        Matrix matrix = new Matrix();
        if (wRadio > hRadio) {
            matrix.setScale(1.0f, hRadio / wRadio, px, py);
        } else {
            matrix.setScale(wRadio / hRadio, 1.0f, px, py);
        }
        textureView.setTransform(matrix);
    }

    @Override
    public void onFirstFrame() {
        // After the first frame renders, playback is held paused with the play button showing.
        setPlaying(false);
    }

    @Override
    public void onSurfaceUpdated() {

    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        String stateString = "playWhenReady=" + playWhenReady + ", playbackState=";
        // Only the ended state changes the screen, returning to paused with the play button shown;
        // every other state is only logged.
        switch (playbackState) {
            case 5:
                stateString += "ended";
                setPlaying(false);
                break;
            case 3:
                stateString += "buffering";
                break;
            case 4:
                stateString += "ready";
                break;
            case 1:
                stateString += "idle";
                break;
            case 2:
                stateString += "preparing";
                break;
            default:
                stateString += "unknown";
                break;
        }
        DebugLog.log("onStateChanged : " + stateString);
    }

    @Override
    public void onError(Exception exception) {

    }

    // 播放时隐藏播放按钮并从头开始
    public void setPlaying(boolean playing) {
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        int visibility = playing ? View.INVISIBLE : View.VISIBLE;
        if (playButton != null) {
            playButton.setVisibility(visibility);
        }

        if (player != null) {
            if (playing) {
                player.seekTo(0L);
            }
            player.setPlayWhenReady(playing);
        }
    }

    /**
     * The Dialog is created once, but a new layout is inflated and set on each call. Because it is
     * not cancelable, the back key cannot close it; hideLoadingDialog or onDestroy closes it.
     */
    public static void showLoadingDialog(ConvertResultActivity context) {
        if (null == context.loadingDialog) {
            context.loadingDialog = new Dialog(context, R.style.SimpleDialog);
        }
        View loadingView = LayoutInflater.from(context).inflate(R.layout.layout_global_dialog, null);
        context.loadingDialog.setContentView(loadingView);
        Window window = context.loadingDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        context.loadingDialog.setCancelable(false);
        context.loadingDialog.show();
    }

    /**
     * hide() keeps the dialog object so the next showLoadingDialog can reuse it.
     */
    public static void hideLoadingDialog(ConvertResultActivity context) {
        if (context.loadingDialog != null && context.loadingDialog.isShowing()) {
            context.loadingDialog.hide();
        }
    }

    public static GestureDetector getGestureDetector(ConvertResultActivity context) {
        return context.gestureDetector;
    }

    /**
     * Inverts the player's current play-when-ready flag, and starting always rewinds to 0 through
     * setPlaying; with no player nothing happens.
     */
    public static void togglePlayback(ConvertResultActivity context) {
        if (null != context.player) {
            boolean playing = !context.player.getPlayWhenReady();
            context.setPlaying(playing);
        }
    }

    public static String getResultPath(ConvertResultActivity context) {
        return context.resultPath;
    }

    /**
     * Copies the result into the gallery and broadcasts a media-scan intent for the copy. Only
     * names ending in mp4 or gif are handled; any other name, or an empty path or name, returns
     * without calling the callback. Both branches run the same steps on the calling thread.
     */
    public static void saveToGallery(ConvertResultActivity context) {
        if (!TextUtils.isEmpty(context.resultName) && !TextUtils.isEmpty(context.resultPath)) {
            if (context.resultName.endsWith("mp4")) {
                String resultPath = context.resultPath;
                String resultName = context.resultName;
                ConvertTaskCallback callback = (ConvertTaskCallback) context.saveHandler;
                // onStart is called before the copy, so every path below must end in onFinish,
                // onFailure or the error runnable.
                callback.onStart();
                try {
                    File destFile = Utils.getGalleryFile(resultName);
                    if (destFile == null) {
                        DebugLog.log("saveImageToGallery failed, dest file is null;");
                        // Only this path posts to the UI thread; onFinish and onFailure run on
                        // the calling thread.
                        callback.activity.runOnUiThread(new ConvertErrorRunnable(callback));
                    } else {
                        // The scan broadcast uses the destination's file Uri, so it is the new
                        // copy that gets indexed.
                        Utils.copyFile(new File(resultPath), destFile);
                        Uri uri = Uri.fromFile(destFile);
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(uri);
                        MainApplication.appContext.sendBroadcast(intent);
                        DebugLog.log(uri.toString());
                        callback.onFinish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.logWithThrowable("saveImageToGallery failed", e);
                    // Any exception from the gallery-file lookup, the copy or the broadcast lands
                    // here, and its message goes to onFailure.
                    callback.onFailure(e.getMessage());
                }
            } else if (context.resultName.endsWith("gif")) {
                String resultPath = context.resultPath;
                String resultName = context.resultName;
                ConvertTaskCallback callback = (ConvertTaskCallback) context.saveHandler;
                callback.onStart();
                try {
                    File sourceFile = new File(resultPath);
                    File destFile = Utils.getGalleryFile(resultName);
                    if (destFile == null) {
                        DebugLog.log("saveImageToGallery failed, dest file is null;");
                        callback.activity.runOnUiThread(new ConvertErrorRunnable(callback));
                    } else {
                        Utils.copyFile(sourceFile, destFile);
                        Uri uri = Uri.fromFile(destFile);
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(uri);
                        MainApplication.appContext.sendBroadcast(intent);
                        DebugLog.log(uri.toString());
                        callback.onFinish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.logWithThrowable("saveFileToGallery failed", e);
                    callback.onFailure(e.getMessage());
                }
            }
        }
    }

    public static FrameLayout getOverlayContainer(ConvertResultActivity context) {
        return context.overlayContainer;
    }

}
