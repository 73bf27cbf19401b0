/*
 * Builds a bottom-anchored, full-width player dialog around one MediaPlayer. Its views, flags,
 * handler and file stream are public fields that the click, completion and progress listeners read
 * and change directly. The constructor wires the completion listener, inflates the layout, sizes
 * the window and starts the idle wave animation. isPlaying and isPreviewing record which of the
 * two buttons is currently driving playback.
 */
package app.video.player;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.widget.WaveView;

/**
 * 视频播放 dialog
 */
public class VideoPlayDialog {
    /**
     * Play and preview share this one player, and each starts with reset, so only one source plays
     * at a time.
     */
    public final MediaPlayer mediaPlayer;
    public Dialog dialog;
    public ImageView shareButton;
    public ImageView closeButton;
    public Button previewButton;
    public TextView titleView;
    public Button playButton;
    public WaveView waveView;
    public TextView timeView;
    public boolean isPlaying = false;
    public boolean isPreviewing = false;
    public Handler handler;
    public Runnable progressRunnable;
    /**
     * Holds the most recently opened stream so the completion listener can close it.
     */
    public FileInputStream fileStream;
    public Context context;

    public VideoPlayDialog(Context context) {
        this.context = context;

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new PlaybackCompleteListener(this));

        dialog = new Dialog(context, R.style.BottomSheetDialog);
        // The null parent is allowed because setContentView attaches the view; the annotation
        // silences lint's warning about it.
        @SuppressLint("InflateParams")
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_video_play, null);
        dialog.setContentView(mContentView);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            // UNSPECIFIED specs make the window height the content's natural height. The width
            // spans the whole screen.
            mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            lp.height = mContentView.getMeasuredHeight();
            lp.alpha = 9.0f;
            dialogWindow.setAttributes(lp);
        }

        previewButton = mContentView.findViewById(R.id.btn_preview);
        playButton = mContentView.findViewById(R.id.btn_play);
        titleView = mContentView.findViewById(R.id.dialog_title);
        waveView = mContentView.findViewById(R.id.dialog_wave);
        waveView.startAnimation(2000f);
        shareButton = mContentView.findViewById(R.id.img_share);
        closeButton = mContentView.findViewById(R.id.img_close);
        timeView = mContentView.findViewById(R.id.dialog_time);
        // The no-argument Handler binds to the looper of the constructing thread. The dialog must
        // therefore be built on a thread with a looper, normally the UI thread, for progress
        // updates to touch views.
        handler = new Handler();
        progressRunnable = new ProgressUpdater(this);
    }

    /**
     * 对话框操作回调
     */
    public interface ActionListener {

    }
}
