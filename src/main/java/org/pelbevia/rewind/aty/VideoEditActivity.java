/*
 * Previews a video passed in through the intent, lets the user mark a clip range on a
 * RangeSeekBar, and converts that range with FFmpeg into a reversed MP4 or a GIF. The VideoPlayer
 * is built in onResume and released in onStop. Its first ready state sets mVideoDuration and the
 * initial range from zero to the full duration, and later seek bar moves change mClipStart and
 * mClipEnd. Playing always restarts at mClipStart, with the clip end pushed into the player again.
 * Conversion results are reported to mFFCallback, a VideoEditCallback built on this activity, and
 * static helpers expose dialogs, mode and actions to the listener classes, each of which receives
 * this activity.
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
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.VideoEditApplyListener;
import app.ui.listener.VideoEditCallback;
import app.ui.listener.VideoEditClickListener;
import app.ui.listener.VideoEditDismissListener;
import app.ui.listener.VideoEditFinishListener;
import app.ui.listener.VideoEditGestureListener;
import app.ui.listener.VideoEditQualityListener;
import app.ui.listener.VideoEditSaveListener;
import app.ui.listener.VideoEditTouchListener;
import app.video.model.VideoData;
import app.util.AppUtils;
import app.util.ConvertCallback;
import app.util.DebugLog;

import c.c.a.a.j.n;
import c.e.a.d.b.n.Utils;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.Locale;

import app.player.MediaSourceBuilder;
import app.player.VideoPlayer;
import media.video.player.event.EventLogger;

import org.pelbevia.rewind.MainApplication;
import org.pelbevia.rewind.R;
import org.pelbevia.rewind.widget.RangeSeekBar;
import org.pelbevia.rewind.widget.SmartTitle;

/**
 * The activity is its own player event, render frame, surface texture and range listener, so all
 * of these callbacks share the fields below.
 */
public class VideoEditActivity extends AppCompatActivity implements VideoPlayer.VideoEventListener, TextureView.SurfaceTextureListener, VideoPlayer.RenderListener,
        RangeSeekBar.OnRangeChangeListener {
    public TextureView mTextureView;
    public EventLogger mEventLogger;
    /**
     * Clip bounds in the same units as mVideoDuration and the player positions; both are passed to
     * AppUtils.formatMillis when the FFmpeg commands are built.
     */
    public int mClipEnd;
    public int mClipStart;
    public TextView mDuration;
    public Dialog mEditOptionsDialog;
    public IFFmpegCallBack mFFCallback = new VideoEditCallback(this);
    /**
     * Cleared by seekTo and set again once the TextureView draws a new frame.
     */
    public boolean mFrameUpdated = false;
    public GestureDetector mGestureDetector;
    /**
     * Conversion mode used by convertVideo: 1 reverses video and audio, 2 reverses video only, 3
     * makes a GIF; it starts at 1.
     */
    public int mMode = 1;
    public Dialog mProgressDialog;
    public ProgressBar mProgressView;
    public TextView mProgressText;
    public TextView mResidue;
    public RangeSeekBar mSeekBar;
    public ImageView mSwitcher;
    public View.OnTouchListener mTextureTouchListener = new VideoEditTouchListener(this);
    public Surface mTextureViewSurface;
    public int mVideoDuration;
    public VideoPlayer mVideoPlayer;
    public VideoData mVideoSrc;
    /**
     * Source video size, replaced by the VideoData size in onCreate and by the decoded size in
     * onVideoSizeChanged.
     */
    public int mVideoViewHeight = 720;
    public int mVideoViewWidth = 1080;
    /**
     * Guards the one-time range setup in onStateChanged; it is never reset, so a player rebuilt
     * after onStop does not repeat that setup.
     */
    public boolean mVideoprepared;
    public String outputFileName;
    public String outputFilePath;
    /**
     * Keeps openResult from starting the result screen more than once.
     */
    public boolean resultOpened = false;

    /**
     * Maps the left thumb ratio onto the video length and previews that frame. For example, a
     * duration of 60000 and a ratio of 0.25 give a clip start of 15000, and the remaining-time
     * text shows mClipEnd minus 15000.
     */
    @Override
    public void onMinChanged(float ratio) {
        if (this.mVideoPlayer != null) {
            int position = (int) (this.mVideoDuration * ratio);
            this.mClipStart = position;
            this.mVideoPlayer.seekTo(position);
            this.mResidue.setText(AppUtils.formatTime(this.mClipEnd - this.mClipStart));
        }
    }

    /**
     * Moves the clip end the same way and previews the end frame. The player field receives the
     * end multiplied by 1000, so 20000 becomes 20000000, and the seek bar max follows the new end.
     */
    @Override
    public void onMaxChanged(float ratio) {
        if (this.mVideoPlayer != null) {
            int position = (int) (this.mVideoDuration * ratio);
            this.mClipEnd = position;
            this.mResidue.setText(AppUtils.formatTime(position - this.mClipStart));
            this.mVideoPlayer.seekTo(position);
            // pass the clip end to the player
            this.mVideoPlayer.player.b.x = position * 1000;
            this.mSeekBar.setMaxDuration(this.mClipEnd);
        }
    }

    /**
     * The old Surface is released before the new texture is wrapped. If the player does not exist
     * yet, onResume attaches mTextureViewSurface when it builds one, so either order works.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.mTextureViewSurface != null) {
            this.mTextureViewSurface.release();
        }
        this.mTextureViewSurface = new Surface(surface);
        if (this.mVideoPlayer != null) {
            this.mVideoPlayer.setSurface(this.mTextureViewSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Clearing the reference keeps onResume from handing a released Surface to a new player.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.mTextureViewSurface != null) {
            this.mTextureViewSurface.release();
            this.mTextureViewSurface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (!this.mFrameUpdated) {
            this.mFrameUpdated = true;
        }
    }

    /**
     * TextureView stretches the picture to fill the view, so one axis is scaled back down around
     * the centre to keep the video aspect ratio. For a 1080x1920 view and a 1920x1080 video,
     * wRatio is about 1.78 and hRatio about 0.56, so the height is scaled by about 0.32, to
     * roughly 607 pixels, which leaves a centred 16:9 band.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.mVideoViewWidth = width;
        this.mVideoViewHeight = height;
        int wScreen = this.mTextureView.getWidth();
        int hScreen = this.mTextureView.getHeight();
        float wRatio = this.mVideoViewWidth * 1.0f / wScreen;
        float hRatio = this.mVideoViewHeight * 1.0f / hScreen;
        int pivotX = wScreen / 2;
        int pivotY = hScreen / 2;
        Matrix matrix = new Matrix();
        if (wRatio > hRatio) {
            matrix.setScale(1.0f, hRatio / wRatio, pivotX, pivotY);
        } else {
            matrix.setScale(wRatio / hRatio, 1.0f, pivotX, pivotY);
        }
        this.mTextureView.setTransform(matrix);
    }

    /**
     * Pauses and shows the play button when the first frame renders, so the preview opens on a
     * still frame.
     */
    @Override
    public void onFirstFrame() {
        setPlaybackState(false);
    }

    @Override
    public void onError(Exception error) {
    }

    /**
     * Only logs the state, except on the first ready state (4). That state reads the duration and
     * resets the clip to the whole video, filling both time labels and the seek bar max. Later
     * ready states leave the range the user set untouched.
     */
    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        String state = "playWhenReady=" + playWhenReady + ", playbackState=";
        switch (playbackState) {
            case 1:
                state = state + "idle";
                break;
            case 2:
                state = state + "preparing";
                break;
            case 3:
                state = state + "buffering";
                break;
            case 4:
                state = state + "ready";
                if (!this.mVideoprepared) {
                    this.mVideoprepared = true;
                    this.mVideoDuration = this.mVideoPlayer.getSeeker().getDuration();
                    this.mClipStart = 0;
                    this.mClipEnd = this.mVideoDuration;
                    this.mDuration.setText(AppUtils.formatTime(this.mClipEnd));
                    this.mResidue.setText(AppUtils.formatTime(this.mClipEnd));
                    this.mSeekBar.setMaxDuration(this.mClipEnd);
                    break;
                }
                break;
            case 5:
                state = state + "ended";
                break;
            default:
                state = state + "unknown";
                break;
        }
        DebugLog.log("onStateChanged : " + state);
    }

    /**
     * Wires the title buttons, preview and seek bar to the listener classes, then reads the
     * VideoData extra. Without that extra the activity finishes, and Android then skips onResume,
     * which reads mVideoSrc.data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vid_edit);
        // Keeps the display awake during preview and conversion.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SmartTitle title = findViewById(R.id.smart_title);
        title.setLeftButton(R.drawable.icon_close, new VideoEditFinishListener(this));
        title.setTitle(R.string.activity_editing);
        title.hideMiddleButton();
        title.setRightButton(R.drawable.icon_save, new VideoEditSaveListener(this));
        this.mGestureDetector = new GestureDetector(this, new VideoEditGestureListener(this));
        this.mTextureView = findViewById(R.id.preview);
        this.mTextureView.setSurfaceTextureListener(this);
        this.mTextureView.setOnTouchListener(this.mTextureTouchListener);
        this.mDuration = findViewById(androidx.legacy.v4.R.id.end);
        this.mResidue = findViewById(R.id.residue);
        this.mSwitcher = findViewById(R.id.switcher);
        this.mSwitcher.setOnClickListener(new VideoEditClickListener(this));
        this.mSeekBar = findViewById(R.id.mSeekBar);
        this.mSeekBar.setChangeListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            this.mVideoSrc = intent.getParcelableExtra("key_video_data");
            if (this.mVideoSrc != null) {
                this.mVideoViewWidth = this.mVideoSrc.width;
                this.mVideoViewHeight = this.mVideoSrc.height;
            } else {
                Utils.showToast(this, R.string.activity_error_option);
                finish();
            }
        } else {
            finish();
        }
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * Builds the player only when none exists, which happens on the first resume and after onStop
     * released it. Every resume then stops the player, unmutes it and leaves playback paused until
     * the user starts it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.mVideoPlayer == null) {
            String userAgent = n.a(MainApplication.context, "rewind-ExoPlayer");
            Uri uri = Uri.parse(this.mVideoSrc.data);
            MediaSourceBuilder builder = new MediaSourceBuilder(MainApplication.context, userAgent, uri, 0);
            this.mVideoPlayer = new VideoPlayer(builder, true);
            this.mEventLogger = new EventLogger();
            this.mEventLogger.start();
            this.mVideoPlayer.listeners.add(this.mEventLogger);
            this.mVideoPlayer.setCallback(this.mEventLogger);
            this.mVideoPlayer.setMetadataListener(this.mEventLogger);
            this.mVideoPlayer.setFrameListener(this);
            this.mVideoPlayer.listeners.add(this);
            if (this.mTextureViewSurface != null) {
                this.mVideoPlayer.setSurface(this.mTextureViewSurface);
            }
            // Shows the first frame before any range is chosen.
            this.mVideoPlayer.seekTo(0L);
        }
        // The seek bar is given the current player on each resume, including a rebuilt one.
        this.mSeekBar.setPlayer(this.mVideoPlayer);
        this.mVideoPlayer.stop();
        this.mVideoPlayer.setMuted(false);
        this.mVideoPlayer.setPlayWhenReady(false);
    }

    /**
     * Both dialogs are closed whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.dismiss();
        }
        if (this.mEditOptionsDialog != null) {
            this.mEditOptionsDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * The player and logger are released whenever the activity is hidden, and the null check lets
     * onDestroy skip a second release.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.mVideoPlayer != null) {
            this.mVideoPlayer.release();
            this.mVideoPlayer = null;
            this.mEventLogger.stop();
            this.mEventLogger = null;
        }
    }

    /**
     * Also releases a player still alive at this point, cancels any running FFmpeg command and
     * resets resultOpened.
     */
    @Override
    public void onDestroy() {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.dismiss();
        }
        if (this.mEditOptionsDialog != null) {
            this.mEditOptionsDialog.dismiss();
        }
        super.onDestroy();
        if (this.mVideoPlayer != null) {
            this.mVideoPlayer.release();
            this.mVideoPlayer = null;
            this.mEventLogger.stop();
            this.mEventLogger = null;
        }
        FFmpegCommand.cancel();
        this.resultOpened = false;
    }

    @Override
    public void onSurfaceUpdated() {
    }

    /**
     * Does nothing unless the progress dialog is showing, so progress that arrives after dismissal
     * is ignored.
     */
    public static void updateProgress(VideoEditActivity activity, int progress) {
        if (activity.mProgressDialog != null && activity.mProgressDialog.isShowing()) {
            // The views are looked up once per dialog content and cached. For example, progress
            // 42 shows "42%".
            if (activity.mProgressText == null) {
                activity.mProgressText = activity.mProgressDialog.findViewById(R.id.progress_text);
            }
            activity.mProgressText.setText(String.format(Locale.getDefault(), "%d%%", progress));
            if (activity.mProgressView == null) {
                activity.mProgressView = activity.mProgressDialog.findViewById(R.id.pregress);
            }
            activity.mProgressView.setProgress(progress);
        }
    }

    /**
     * Starting playback always restarts at mClipStart and applies the clip end multiplied by 1000
     * to the player again, so each play covers the selected range; pausing leaves the position
     * where it is. The switcher shows only while paused and the seek bar progress only while
     * playing.
     */
    public void setPlaybackState(boolean isPlaying) {
        // The play button keeps its layout space while hidden.
        int visibility = isPlaying ? View.INVISIBLE : View.VISIBLE;
        if (this.mSwitcher != null) {
            this.mSwitcher.setVisibility(visibility);
        }
        if (this.mVideoPlayer != null) {
            if (isPlaying) {
                seekTo(this.mClipStart);
                this.mVideoPlayer.player.b.x = this.mClipEnd * 1000;
            }
            this.mVideoPlayer.setPlayWhenReady(isPlaying);
        }
        if (this.mSeekBar != null) {
            this.mSeekBar.setProgressVisible(isPlaying);
        }
    }

    /**
     * Clearing mFrameUpdated lets onSurfaceTextureUpdated record the next drawn frame.
     */
    public void seekTo(int position) {
        this.mFrameUpdated = false;
        if (this.mVideoPlayer != null) {
            this.mVideoPlayer.seekTo(position);
        }
    }

    /**
     * Flips playback based on the player's current play-when-ready flag.
     */
    public static void togglePlay(VideoEditActivity activity) {
        if (activity.mVideoPlayer != null) {
            activity.setPlaybackState(!activity.mVideoPlayer.getPlayWhenReady());
        }
    }

    public static void startConversion(VideoEditActivity activity, int mode) {
        activity.convertVideo(mode);
    }

    /**
     * Names the output by mode plus a timestamp, in the directory from Utils.getVideoDir.
     * Arguments are joined with '$' and split on it, so paths with spaces stay single arguments.
     * An unknown mode leaves an empty file name and runs nothing, and an empty source path also
     * runs nothing.
     */
    public final void convertVideo(int mode) {
        String fileName;
        Utils.clickFeedback();
        switch (mode) {
            case 1:
                fileName = "vna_" + AppUtils.currentTimeString() + ".mp4";
                break;
            case 2:
                fileName = "va_" + AppUtils.currentTimeString() + ".mp4";
                break;
            case 3:
                fileName = "v2g_" + AppUtils.currentTimeString() + ".gif";
                break;
            default:
                fileName = "";
                break;
        }
        this.outputFileName = fileName;
        this.outputFilePath = Utils.getVideoDir().getAbsolutePath() + File.separator + this.outputFileName;
        String videoPath = this.mVideoSrc.data;
        if (!TextUtils.isEmpty(videoPath)) {
            switch (mode) {
                case 1:
                case 2:
                    // cut the selected range into a temporary file, then reverse that file
                    String tmpFile = Utils.getVideoDir().getAbsolutePath() + File.separator + "tmp_" + System.currentTimeMillis() + ".mp4";
                    // Placing -ss and -to before -i seeks in the input, and the copy codecs cut
                    // without re-encoding.
                    String[] cutCommand = String.format("ffmpeg$-y$-ss$%s$-to$%s$-i$%s$-vcodec$copy$-acodec$copy$%s", AppUtils.formatMillis(this.mClipStart), AppUtils.formatMillis(this.mClipEnd), videoPath, tmpFile).split("\\$");
                    // Mode 1 reverses both streams; mode 2 maps only the reversed video stream, so
                    // its output has no audio.
                    String[] reverseCommand = String.format(mode == 1 ? "ffmpeg$-y$-i$%s$-vf$reverse$-af$areverse$-preset$superfast$%s" : "ffmpeg$-y$-i$%s$-filter_complex$[0:v]reverse[v]$-map$[v]$%s", tmpFile, this.outputFilePath).split("\\$");
                    // The reverse command and temp path go into ConvertCallback together with
                    // mFFCallback instead of running here.
                    FFmpegCommand.runAsync(cutCommand, new ConvertCallback(this.mFFCallback, reverseCommand, tmpFile));
                    return;
                case 3:
                    // Here -ss and -t follow -i, and -t is a length rather than an end: a clip
                    // from 2000 to 7000 gives a length of 5000, written at 15 frames per second.
                    FFmpegCommand.runAsync(String.format(Locale.getDefault(), "ffmpeg$-y$-i$%s$-ss$%s$-t$%s$-r$15$-f$gif$%s", videoPath, AppUtils.formatMillis(this.mClipStart), AppUtils.formatMillis(this.mClipEnd - this.mClipStart), this.outputFilePath).split("\\$"), this.mFFCallback);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * The guard lets repeated calls start the result screen once, and this activity then finishes.
     */
    public static void openResult(VideoEditActivity activity) {
        if (!activity.resultOpened) {
            activity.resultOpened = true;
            Intent intent = new Intent(activity, ConvertResultActivity.class);
            intent.putExtra("key_result_path", activity.outputFilePath);
            intent.putExtra("key_result_name", activity.outputFileName);
            AppUtils.startActivitySafely(activity, intent);
            activity.finish();
        }
    }

    /**
     * The Dialog object is reused but its content is inflated anew each time, so the cached
     * progress views are cleared and updateProgress looks them up again in the new content.
     */
    public static void showProgressDialog(VideoEditActivity activity) {
        if (activity.mProgressDialog == null) {
            activity.mProgressDialog = new Dialog(activity, R.style.FullScreenDialog);
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null);
        activity.mProgressDialog.setContentView(contentView);
        activity.mProgressText = null;
        activity.mProgressView = null;
        activity.mProgressDialog.setCanceledOnTouchOutside(false);
        activity.mProgressDialog.show();
    }

    /**
     * Reuses the Dialog, inflates fresh content and wires the mode group and the cancel and
     * confirm buttons to listener classes on every call.
     */
    public static void showOptionsDialog(VideoEditActivity activity) {
        if (activity.mEditOptionsDialog == null) {
            activity.mEditOptionsDialog = new Dialog(activity, R.style.FullScreenDialog);
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_options, null);
        activity.mEditOptionsDialog.setContentView(contentView);
        ((RadioGroup) contentView.findViewById(R.id.edit_mode)).setOnCheckedChangeListener(new VideoEditQualityListener(activity));
        contentView.findViewById(R.id.cancel).setOnClickListener(new VideoEditDismissListener(activity));
        contentView.findViewById(R.id.sure).setOnClickListener(new VideoEditApplyListener(activity));
        activity.mEditOptionsDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public static void dismissProgressDialog(VideoEditActivity activity) {
        if (activity.mProgressDialog != null && activity.mProgressDialog.isShowing()) {
            activity.mProgressDialog.dismiss();
        }
    }

    public static int getMode(VideoEditActivity activity) {
        return activity.mMode;
    }

    /**
     * Returns the mode it stored, so a caller can use it in one expression.
     */
    public static int setMode(VideoEditActivity activity, int mode) {
        activity.mMode = mode;
        return mode;
    }

    public static Dialog getOptionsDialog(VideoEditActivity activity) {
        return activity.mEditOptionsDialog;
    }

    public static GestureDetector getGestureDetector(VideoEditActivity activity) {
        return activity.mGestureDetector;
    }
}
