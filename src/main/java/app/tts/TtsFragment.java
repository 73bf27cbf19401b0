/*
 * Runs the text-to-speech screen. The user types up to 50 characters and taps translate. After
 * permission and duplicate checks, a TtsSynthesizeTask is sent to a two-thread executor. The A and
 * B buttons play the two WAV outputs, whose paths initOutputPaths builds, through a single
 * MediaPlayer. Helper listeners and tasks reach this fragment's private state only through the
 * static accessors at the end of the class. onCreate must run before onCreateView's buttons are
 * used, since the click handlers need tts, the executor and the player. onDestroy releases all
 * three.
 */
package app.tts;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.list.TextAdapter;
import app.recording.WavConverter;

import com.umeng.analytics.MobclickAgent;

import c.e.a.d.b.n.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.pelbevia.rewind.R;

public class TtsFragment extends Fragment implements WavConverter.WavConvertCallback, View.OnClickListener {
    /**
     * Applied to both A and B playback only on API 23 and later. Below that, audio always plays at
     * normal speed.
     */
    public float playbackSpeed;
    public EditText inputText;
    public Button firstPlayButton;
    public Button secondPlayButton;
    /**
     * Reused for each play. It is closed right after its descriptor is handed to the player.
     */
    public FileInputStream inputStream;
    /**
     * Both paths are null until initOutputPaths runs. A play tap before that fails inside its try
     * block and is caught.
     */
    public String firstAudioPath;
    public String secondAudioPath;
    /**
     * The text of the last accepted submission. Translate refuses input equal to this value, and
     * helpers update it through setLastText.
     */
    public String lastText;
    public TextToSpeech tts;
    public ImageButton switchButton;
    public TextView counterText;
    public ProgressBar convertProgress;
    public ProgressBar playProgress;
    public WavConverter converter;
    public ExecutorService executor;
    public Dialog settingsDialog;
    public Activity activity;
    public TextView hintText;
    public File outputDir;
    /**
     * True by default. Helpers can clear it with setTermsAccepted, which blocks translate.
     */
    public boolean termsAccepted;
    public RecordStateListener statsListener;
    /**
     * Flipped only by toggleTextMode. While true, the delete button does not clear the input.
     */
    public boolean isTextMode;
    public HashMap<String, String> ttsParams;
    /**
     * One player shared by A and B, so starting either one first resets, and so stops, the other.
     */
    public final MediaPlayer player;
    /**
     * After a successful start, at most one of these two flags is true, and it marks which button
     * currently shows the stop icon.
     */
    public boolean isFirstPlaying;
    public boolean isSecondPlaying;

public TtsFragment() {
        super();
        this.playbackSpeed = 1.0f;
        this.ttsParams = new HashMap<>();
        this.termsAccepted = true;
        this.player = new MediaPlayer();
        this.isFirstPlaying = false;
        this.isSecondPlaying = false;
        this.lastText = "";
        this.isTextMode = false;
    }


    /**
     * Hides the play spinner and restores button B with its normal play icon.
     */
    public static void resetPlayBState(TtsFragment fragment) {
        fragment.playProgress.setVisibility(View.GONE);
        fragment.secondPlayButton.setVisibility(View.VISIBLE);
        fragment.secondPlayButton.setBackgroundResource(R.drawable.icon_tts_play_second);
    }

    public static void showPlayBIdle(TtsFragment fragment) {
        fragment.playProgress.setVisibility(View.GONE);
        fragment.secondPlayButton.setVisibility(View.VISIBLE);
    }

    public static void showTermsToast(TtsFragment fragment) {
        Utils.showToast(fragment.activity, R.string.toast_hh);
    }

    /**
     * Shows both progress bars and hides both play buttons while a conversion runs.
     */
    public static void showConvertingState(TtsFragment fragment) {
        fragment.convertProgress.setVisibility(View.VISIBLE);
        fragment.firstPlayButton.setVisibility(View.GONE);
        fragment.playProgress.setVisibility(View.VISIBLE);
        fragment.secondPlayButton.setVisibility(View.GONE);
    }

    /**
     * Restores only button A. Button B is left for resetPlayBState or showPlayBIdle.
     */
    public static void resetConvertState(TtsFragment fragment) {
        fragment.convertProgress.setVisibility(View.GONE);
        fragment.firstPlayButton.setVisibility(View.VISIBLE);
        fragment.firstPlayButton.setBackgroundResource(R.drawable.icon_tts_play);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tts_btn_del:
                Utils.clickFeedback();
                // Clearing is ignored while isTextMode is true.
                if (!isTextMode) {
                    inputText.setText("");
                }
                break;
            case R.id.tts_btn_translate:
                Utils.clickFeedback();
                // When terms are not accepted, the toast shows and no permission check or
                // synthesis happens.
                if (!termsAccepted) {
                    notifyTermsRequired();
                    break;
                }
                boolean noWritePermission = ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED;
                boolean noReadPermission = ContextCompat.checkSelfPermission(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED;
                boolean noRecordPermission = ContextCompat.checkSelfPermission(this.activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED;
                // If any of the three permissions is denied, all three are requested and the tap
                // ends. The user has to tap translate again after granting.
                if ((noWritePermission || noReadPermission) || noRecordPermission) {
                    ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 10085);
                    return;
                }
                // The state change (code 2) is reported before the text checks, so an empty or
                // repeated submission still counts.
                if (this.statsListener != null) {
                    this.statsListener.onRecordStateChanged( 2, System.currentTimeMillis());
                }
                String text = this.inputText.getText().toString();
                if (text.isEmpty()) {
                    Utils.showToast(this.activity, R.string.toast_text_empty);
                    return;
                } else if (text!=null && text.equals(lastText)){
                    Utils.showToast(this.activity, R.string.toast_same_content);
                    return;
                } else {
                    // The mode is switched without click feedback (false), because feedback
                    // already played above.
                    if(!isTextMode){
                        this.toggleTextMode(false);
                    }
                    // Synthesis runs off the UI thread on the fragment's two-thread pool.
                    this.executor.submit(new TtsSynthesizeTask(this,text));
                }
                // Reached only after a task was submitted, because every other branch above
                // returns or breaks first.
                MobclickAgent.onEvent(activity,"tts_convert");
                break;
            case R.id.tts_btn_play_a:
                Utils.clickFeedback();
                // A second tap on A while it plays stops it: reset, clear the flag, show the play
                // icon, and return.
                if (isFirstPlaying) {
                    isFirstPlaying = false;
                    player.reset();
                    firstPlayButton.setBackgroundResource(R.drawable.icon_tts_play);
                    return;
                }
                try {
                    // Any playback, including B's, stops here before the new source is set.
                    player.reset();
                    inputStream = new FileInputStream(new File(firstAudioPath));
                    player.setDataSource(inputStream.getFD());
                    // Closing is allowed here because MediaPlayer takes its own reference to the
                    // descriptor inside setDataSource.
                    inputStream.close();
                    player.prepare();
                    // Speed errors are caught separately, so playback still starts at the default
                    // speed if setting the speed fails.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            PlaybackParams playbackParams = player.getPlaybackParams();
                            playbackParams.setSpeed(playbackSpeed);
                            player.setPlaybackParams(playbackParams);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    player.start();
                    isFirstPlaying = true;
                    isSecondPlaying = false;
                    secondPlayButton.setBackgroundResource(R.drawable.icon_tts_play_second);
                    firstPlayButton.setBackgroundResource(R.drawable.icon_tts_stop);
                } catch (Exception e) {
                    e.printStackTrace();
                    // reset() above already stopped B.
                    isSecondPlaying = false;
                    secondPlayButton.setBackgroundResource(R.drawable.icon_tts_play_second);
                }
                break;
            case R.id.tts_btn_play_b:
                Utils.clickFeedback();
                // Mirrors the A branch for the second output file, with the two buttons' roles
                // swapped.
                if (isSecondPlaying) {
                    isSecondPlaying = false;
                    player.reset();
                    secondPlayButton.setBackgroundResource(R.drawable.icon_tts_play_second);
                    return;
                }
                try {
                    player.reset();
                    inputStream = new FileInputStream(new File(secondAudioPath));
                    player.setDataSource(inputStream.getFD());
                    inputStream.close();
                    player.prepare();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            PlaybackParams playbackParams = player.getPlaybackParams();
                            playbackParams.setSpeed(playbackSpeed);
                            player.setPlaybackParams(playbackParams);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    player.start();
                    isSecondPlaying = true;
                    isFirstPlaying = false;
                    firstPlayButton.setBackgroundResource(R.drawable.icon_tts_play);
                    secondPlayButton.setBackgroundResource(R.drawable.icon_tts_stop);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failed start has already reset the player, so A is marked stopped and
                    // its play icon restored.
                    isFirstPlaying = false;
                    firstPlayButton.setBackgroundResource(R.drawable.icon_tts_play);
                }
                break;

            case R.id.tts_btn_input_mode:
                this.toggleTextMode(true);
                break;
            case R.id.tts_btn_tools:
                Utils.clickFeedback();
                // The Dialog is created once and then reused, but its content and adapter are
                // rebuilt each time it opens.
                if (this.settingsDialog == null) {
                    this.settingsDialog = new Dialog(this.activity, R.style.BottomSheetDialog);
                }
                View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_tts_setting, null);
                this.settingsDialog.setContentView(dialogView);
                Window window = this.settingsDialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.x = 0;
                    params.y =0;
                    // The window fills the screen width and is set to 60% of the screen height.
                    // For example, a 2000-pixel-high screen gives a 1200-pixel dialog.
                    params.width =this.activity.getResources().getDisplayMetrics().widthPixels;
                    dialogView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                    params.height =(int)(this.activity.getResources().getDisplayMetrics().heightPixels*0.6);
                    params.alpha=9.0F;
                    window.setAttributes(params);
                }
                dialogView.findViewById(R.id.tts_close).setOnClickListener(v -> {
                    settingsDialog.dismiss();
                });
                RecyclerView recyclerView = dialogView.findViewById(R.id.list);
                // A new adapter is made each time the dialog opens. Its choices come through a
                // CallbackHolder bound to this fragment.
                TextAdapter adapter = new TextAdapter(activity, new CallbackHolder(this));
                recyclerView.setAdapter(adapter);
                // The language list is loaded from the tts_language string array after the adapter
                // is attached, so the notify call below refreshes it.
                adapter.items.addAll(Arrays.asList(adapter.context.getResources().getStringArray(R.array.tts_language)));
                adapter.notifyDataSetChanged();
                this.settingsDialog.show();
                break;
        }
    }

    public final void notifyTermsRequired() {
        Utils.showToast(this.activity, R.string.toast_hh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this.getActivity();
        // TtsInitListener is called once the engine is ready. The language, rate and pitch are set
        // right after construction.
        this.tts = new TextToSpeech(this.activity, new TtsInitListener(this));
        this.tts.setLanguage(Locale.CHINESE);
        tts.setSpeechRate(1.0F);
        tts.setPitch(1.0F);
        this.tts.setOnUtteranceProgressListener(new TtsProgressListener(this));
        this.converter = new WavConverter(this);
        this.player.setOnCompletionListener(new TtsCompletionListener(this));
        // Two workers. TtsThreadFactory receives this fragment when threads are created.
        this.executor = Executors.newFixedThreadPool(2, new TtsThreadFactory(this));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tts, container, false);
        this.inputText = root.findViewById(R.id.tts_input);
        this.inputText.addTextChangedListener(new CharCounterWatcher(this));
        this.firstPlayButton = root.findViewById(R.id.tts_btn_play_a);
        // A starts with its disabled icon and B with its animated icon. The click handlers later
        // switch both to play or stop icons.
        this.firstPlayButton.setBackgroundResource(R.drawable.icon_tts_play_disabled);
        this.firstPlayButton.setOnClickListener(this);
        this.secondPlayButton = root.findViewById(R.id.tts_btn_play_b);
        this.secondPlayButton.setBackgroundResource(R.drawable.icon_tts_play_anim);
        this.secondPlayButton.setOnClickListener(this);
        this.convertProgress = root.findViewById(R.id.tts_progress_convert);
        this.playProgress = root.findViewById(R.id.tts_progress_play);
        root.findViewById(R.id.tts_btn_del).setOnClickListener(this);
        this.switchButton = root.findViewById(R.id.tts_btn_input_mode);
        this.switchButton.setOnClickListener(this);
        root.findViewById(R.id.tts_btn_tools).setOnClickListener(this);
        root.findViewById(R.id.tts_btn_translate).setOnClickListener(this);
        this.hintText = root.findViewById(R.id.txt_learn_how);
        this.counterText = root.findViewById(R.id.local_text_selected_hint);
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }


    public final void initOutputPaths(Context mContext) {
        this.outputDir = Utils.getOutputDir();
        // Both files go in the same output directory and are named from string resources with a
        // .wav extension added.
        this.firstAudioPath = outputDir.getAbsolutePath() + "/" + mContext.getString(R.string.tts_output_filename_a) + ".wav";
        this.secondAudioPath = outputDir.getAbsolutePath() + "/" + mContext.getString(R.string.tts_output_filename_b) + ".wav";
    }

    public final void updateCharCounter(Editable text) {
        if (text == null) {
            return;
        }
        int charCount = text.length();
        // The counter is set before the trim. For example, pasting 53 characters shows 53/50, then
        // characters 50 to 52 are deleted so 50 remain.
        counterText.setText(String.format(Locale.getDefault(), "%d/%d", charCount, 50));
        if (charCount > 50) {
            text.delete(50, text.length());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the speech engine, the player and the workers. The fragment must not use them
        // after this.
        this.tts.shutdown();
        this.player.release();
        this.executor.shutdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech is stopped on pause. The MediaPlayer is not touched here.
        this.tts.stop();
    }


    @Override
    public void onConvertDone(boolean b) {
        // The callback may come from a non-UI thread, so the toggle task is posted to the
        // activity's UI thread.
        this.activity.runOnUiThread(new TtsToggleTask(this, b));
    }


    public final long estimateAudioSize(String text) {
        // Returns 0 for null or empty text, otherwise 12288 bytes per character plus 12. For
        // example, 10 characters give 122892.
        return TextUtils.isEmpty(text) ? 0L : (1024 * 12 * text.length()) + 12;
    }

    public final void toggleTextMode(boolean isUserAction) {
        if (isUserAction) {
            Utils.clickFeedback();
        }
        // The hint and icon are chosen from the state before the flip. Leaving text mode hides the
        // hint and shows icon_tts_input, and entering it shows the hint and icon_go_last.
        this.hintText.setVisibility(this.isTextMode ? View.INVISIBLE : View.VISIBLE);
        this.switchButton.setImageResource(this.isTextMode ? R.drawable.icon_go_last : R.drawable.icon_tts_input);
        this.isTextMode = !this.isTextMode;
    }

    /**
     * Static accessors used by the helper listeners and tasks.
     */
    public static Activity getHostActivity(TtsFragment fragment) {
        return fragment.activity;
    }

    public static void initOutputPaths(TtsFragment fragment, Context context) {
        // Static wrapper so that helper classes can build the output paths with a context of their
        // choosing.
        fragment.initOutputPaths(context);
    }

    public static HashMap<String, String> getTtsParams(TtsFragment fragment) {
        return fragment.ttsParams;
    }

    public static TextToSpeech getTts(TtsFragment fragment) {
        return fragment.tts;
    }

    public static String getFirstAudioPath(TtsFragment fragment) {
        return fragment.firstAudioPath;
    }

    public static String getSecondAudioPath(TtsFragment fragment) {
        return fragment.secondAudioPath;
    }

    public static String getLastText(TtsFragment fragment) {
        return fragment.lastText;
    }

    public static void setLastText(TtsFragment fragment, String text) {
        fragment.lastText = text;
    }

    public static WavConverter getConverter(TtsFragment fragment) {
        return fragment.converter;
    }

    public static File getOutputDir(TtsFragment fragment) {
        return fragment.outputDir;
    }

    public static long estimateSize(TtsFragment fragment, String text) {
        return fragment.estimateAudioSize(text);
    }

    public static ExecutorService getExecutor(TtsFragment fragment) {
        return fragment.executor;
    }

    public static void setTermsAccepted(TtsFragment fragment, boolean accepted) {
        fragment.termsAccepted = accepted;
    }

    public static void setFirstPlaying(TtsFragment fragment, boolean playing) {
        fragment.isFirstPlaying = playing;
    }

    public static void setSecondPlaying(TtsFragment fragment, boolean playing) {
        fragment.isSecondPlaying = playing;
    }

    public static Button getFirstPlayButton(TtsFragment fragment) {
        return fragment.firstPlayButton;
    }

    public static Button getSecondPlayButton(TtsFragment fragment) {
        return fragment.secondPlayButton;
    }

    public static FileInputStream getInputStream(TtsFragment fragment) {
        return fragment.inputStream;
    }

    public static Dialog getSettingsDialog(TtsFragment fragment) {
        return fragment.settingsDialog;
    }

    public static EditText getInputText(TtsFragment fragment) {
        return fragment.inputText;
    }
}
