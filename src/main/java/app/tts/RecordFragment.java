/*
 * Records audio through an AudioRecorder and plays two files, firstPath from the recorder and
 * secondPath, through one shared MediaPlayer. A tap on the record button toggles capture, and a
 * long press clears both paths. The firstPlaying and secondPlaying flags mark which file the
 * player holds: starting one clears the other, and the completion listener clears both. A Handler
 * reposts the timer task to show the playback position, and the stop paths remove it. Helper
 * classes reach the fields through the static accessors at the end, and the click handlers rely on
 * the handler and timer task that onCreate creates.
 */
package app.tts;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import c.e.a.d.b.n.Utils;

import com.umeng.analytics.MobclickAgent;

import app.recording.RecordController;
import app.recording.AudioRecorder;
import app.util.RewindPrefs;

import java.io.File;
import java.io.FileInputStream;

import org.pelbevia.rewind.widget.WaveView;
import org.pelbevia.rewind.R;

public class RecordFragment extends Fragment implements RecordController, View.OnClickListener, View.OnLongClickListener {
	public Button firstPlayButton;
	public Button secondPlayButton;
	public Button recordButton;
	public View waveContainer;
	public AudioRecorder recorder;
	public String firstPath;
	public String secondPath;
	public WaveView waveView;
	public TextView timeText;
	/**
	 * At most one flag is true after a successful start, because each start branch sets its own
	 * flag and clears the other.
	 */
	public boolean firstPlaying = false;
	public boolean secondPlaying = false;
	public RecordStateListener stateListener;
	/**
	 * Applied on each start, and only on API 23 and later; if setting it fails, playback keeps the
	 * default speed.
	 */
	public float playbackSpeed = 1;
	public Activity activity;
	public Handler handler;
	public Runnable timerTask;
	/**
	 * Holds the last stream opened for playback; onClick closes it once the data source is set,
	 * and the completion listener closes it again if it is non-null.
	 */
	public FileInputStream playStream;
	/**
	 * Single player for both play buttons; every start resets it first, and onDestroy releases it.
	 */
	public final MediaPlayer player = new MediaPlayer();


	@Override
	public void setRecordPath(String path) {
		if (!TextUtils.isEmpty(path))
			this.firstPath = path;
	}

	@Override
	public void onRecordingStart() {

	}

	@Override
	public void onRecordingStop() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		handler = new Handler();
		// Both helpers keep this fragment and read its fields through the static accessors below.
		timerTask = new PlaybackTimerTask(this);
		player.setOnCompletionListener(new PlaybackCompletionListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.record_fragment, container, false);
		// The recorder gets this fragment as its RecordController, so it can call setRecordPath
		// and the recording callbacks.
		recorder = new AudioRecorder(getContext(), this);
		waveContainer = view.findViewById(R.id.wave_container);
		firstPlayButton = view.findViewById(R.id.btn_first_play);
		firstPlayButton.setBackgroundResource(R.drawable.player_play_button_disable);
		firstPlayButton.setOnClickListener(this);
		secondPlayButton = view.findViewById(R.id.btn_second_play);
		secondPlayButton.setBackgroundResource(R.drawable.play_button_second_disable);
		secondPlayButton.setOnClickListener(this);
		recordButton = view.findViewById(R.id.btn_record);
		recordButton.setOnClickListener(this);
		recordButton.setOnLongClickListener(this);
		waveContainer.setVisibility(View.INVISIBLE);
		waveView = view.findViewById(R.id.wave_view);
		timeText = view.findViewById(R.id.time_text);
		// 3000F is the value used whenever the screen is idle; recording and playback use 20000F.
		waveView.startAnimation(3000F);
		return view;
	}
	/**
	 * Shows a popup above the record button once: after the first display the key_show_clear_tips
	 * preference reads 1, and any other value, including the default 0, lets it show.
	 */
	public static void showClearTips(final RecordFragment fragment){
		boolean isShowTips = RewindPrefs.getInstance(fragment.activity).prefs.getInt("key_show_clear_tips", 0) == 1;
		if (!isShowTips){
			final PopupWindow popupWindow = new PopupWindow(fragment.activity);
			final View contentView = LayoutInflater.from(fragment.activity).inflate(R.layout.clear_popup_window, null);
			// Measuring unspecified gives the popup's natural size, which the offsets below need.
			contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			final int measuredHeight = contentView.getMeasuredHeight();
			final int measuredWidth = contentView.getMeasuredWidth();
			popupWindow.setContentView(contentView);
			popupWindow.setBackgroundDrawable(null);
			contentView.setOnClickListener(v -> popupWindow.dismiss());
			final Button recordButton = fragment.recordButton;
			// showAsDropDown places the popup below the anchor's bottom-left corner, so the y
			// offset lifts it by the button height plus the popup height, and x puts the popup's
			// centre 50 px right of the button's left edge. For a 200x80 popup and a 120-high
			// button, x = -100 + 50 = -50 and y = -(120 + 80) = -200.
			popupWindow.showAsDropDown(recordButton,-measuredWidth/2+50,-(recordButton.getMeasuredHeight() + measuredHeight));
			RewindPrefs.getInstance(fragment.activity).saveInt("key_show_clear_tips",1);
		}
	}

	/**
	 * Checks storage and microphone permissions, then stops any playback, flips the recorder and
	 * updates the buttons and wave for the new state.
	 */
	public final void toggleRecording(){

		// Passed with the permission request so the result callback can match it.
		int requestCode = 10085;
	 	Utils.clickFeedback();
		boolean noWriteStoragePermission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED;
		boolean noReadStoragePermission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED;
		boolean noMicPermission = ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_DENIED;

		boolean permissionSuccess = true;
		// If any of the three permissions is denied, all three are requested together and this
		// call returns without toggling.
		if (noWriteStoragePermission || noReadStoragePermission || noMicPermission){
			permissionSuccess = false;
			ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE","android.permission.RECORD_AUDIO"}, requestCode);
		}
		if (!permissionSuccess){
			return;
		}
		// Stops any playback, its flags and its timer before the recorder toggles.
		player.reset();
		firstPlaying = false;
		secondPlaying = false;
		handler.removeCallbacks(timerTask);
		// The recorder flips its own state, and recording is read after the call to choose which
		// screen state to apply.
		recorder.toggleRecording();
		if (recorder.recording) {
			// The listener hears only the start, as state 1 with the current wall-clock time.
			if (stateListener != null)
				stateListener.onRecordStateChanged(1, System.currentTimeMillis());
			waveContainer.setVisibility(View.VISIBLE);
			waveView.startAnimation(20000F);
			firstPlayButton.setClickable(false);
			firstPlayButton.setBackgroundResource(R.drawable.player_play_button_disable);
			secondPlayButton.setClickable(false);
			secondPlayButton.setBackgroundResource(R.drawable.play_button_second_disable);
			recordButton.setBackgroundResource(R.drawable.btn_bottom_right);
		} else {
			waveContainer.setVisibility(View.INVISIBLE);
			firstPlayButton.setClickable(true);
			firstPlayButton.setBackgroundResource(R.drawable.player_play_button);
			waveView.startAnimation(3000F);
			recordButton.setBackgroundResource(R.drawable.btn_bottom_left);
		}
		// Logs the analytics event on both start and stop, but not when the permission check
		// returns early.
		MobclickAgent.onEvent(activity, "audio_record");
	}

	@Override
	public void onClick(View v) {
		// Each play button toggles. A tap while its file plays stops the player and resets the
		// time text; otherwise the button loads its path into the shared player and starts it.
		switch (v.getId()) {
			case R.id.btn_first_play:
				Utils.clickFeedback();
				if (firstPlaying) {
					firstPlaying = false;
					player.reset();
					handler.removeCallbacks(timerTask);
					firstPlayButton.setBackgroundResource(R.drawable.player_play_button);
					timeText.setText("00:00:000");
					waveView.startAnimation(3000F);
				} else {
					try {
						player.reset();
						// A null path throws here and a missing file fails to open; both land in
						// the catch below, leaving the flags unchanged. The stream is closed once
						// the player holds the file.
						playStream = new FileInputStream(new File(firstPath));
						player.setDataSource(playStream.getFD());
						playStream.close();
						player.prepare();
						// Playback parameters exist only from API 23, and a speed failure is
						// caught on its own so playback still starts.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							try {
								player.setPlaybackParams(player.getPlaybackParams().setSpeed(playbackSpeed));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						player.start();
						firstPlaying = true;
						// The shared player no longer holds the second file, so its flag is
						// cleared and, below, its button gets back the play drawable.
						secondPlaying = false;
						handler.post(timerTask);
						waveView.startAnimation(20000F);
						secondPlayButton.setBackgroundResource(R.drawable.play_button_second);
						firstPlayButton.setBackgroundResource(R.drawable.player_stop_button);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case R.id.btn_record:
				toggleRecording();
				break;
			case R.id.btn_second_play:
				Utils.clickFeedback();
				if (secondPlaying) {
					secondPlaying = false;
					player.reset();
					handler.removeCallbacks(timerTask);
					secondPlayButton.setBackgroundResource(R.drawable.play_button_second);
					timeText.setText("00:00:000");
					waveView.startAnimation(3000F);
				} else {
					try {
						player.reset();
						// Same steps as the first button, using secondPath; a null or missing file
						// lands in the catch with the flags unchanged.
						playStream = new FileInputStream(new File(secondPath));
						player.setDataSource(playStream.getFD());
						playStream.close();
						player.prepare();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							try {
								player.setPlaybackParams(player.getPlaybackParams().setSpeed(playbackSpeed));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						player.start();
						secondPlaying = true;
						firstPlaying = false;
						handler.post(timerTask);
						waveView.startAnimation(20000F);
						firstPlayButton.setBackgroundResource(R.drawable.player_play_button);
						secondPlayButton.setBackgroundResource(R.drawable.player_stop_button);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// A false return leaves the long press unconsumed, so the view still delivers a click on
		// release; only the clearing branch returns true.
		if (v.getId() == R.id.btn_record) {
			if (recorder.recording) {
				Utils.showToast(activity, R.string.record_stop_first_tip);
				return false;
			} else if (!TextUtils.isEmpty(firstPath)) {
				firstPlayButton.setClickable(false);
				firstPlayButton.setBackgroundResource(R.drawable.player_play_button_disable);
				secondPlayButton.setClickable(false);
				secondPlayButton.setBackgroundResource(R.drawable.play_button_second_disable);
				// With both paths cleared and both buttons disabled, there is nothing to play
				// until setRecordPath supplies a new first path.
				firstPath = "";
				secondPath = "";
				timeText.setText("00:00:000");
				Utils.showToast(activity, R.string.record_empty_tip);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Hiding the fragment mid-recording stops it through toggleRecording, so the UI, player
		// and analytics update as they do on a tap.
		if (hidden)
			if (recorder.recording)
				toggleRecording();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer reads the player's position, so it is removed before the player is released.
		handler.removeCallbacks(timerTask);
		player.release();
	}

	@Override
	public void onStop() {
		super.onStop();
		waveView.resetWave();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops recording directly on the recorder, so unlike toggleRecording there is no
		// permission check, listener call or analytics event; the UI is set as in its stop branch.
		if (recorder.recording) {
			player.reset();
			recorder.toggleRecording();
			waveContainer.setVisibility(View.INVISIBLE);
			firstPlayButton.setClickable(true);
			firstPlayButton.setBackgroundResource(R.drawable.player_play_button);
			waveView.startAnimation(3000F);
			recordButton.setBackgroundResource(R.drawable.btn_bottom_left);
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Restarts the wave animation with 2000F each time the fragment resumes, after onStop
		// reset it.
		waveView.startAnimation(2000F);
	}

	/**
	 * Static accessors and setters used by the helper classes; the setters return the value they
	 * assign.
	 */
	public static MediaPlayer getPlayer(RecordFragment fragment) {
		return fragment.player;
	}

	public static boolean setFirstPlaying(RecordFragment fragment, boolean firstPlaying) {
		fragment.firstPlaying = firstPlaying;
		return firstPlaying;
	}

	public static TextView getTimeText(RecordFragment fragment) {
		return fragment.timeText;
	}

	public static boolean setSecondPlaying(RecordFragment fragment, boolean secondPlaying) {
		fragment.secondPlaying = secondPlaying;
		return secondPlaying;
	}

	public static FileInputStream getPlayStream(RecordFragment fragment) {
		return fragment.playStream;
	}

	public static Activity getHostActivity(RecordFragment fragment) {
		return fragment.activity;
	}

	public static Handler getHandler(RecordFragment fragment) {
		return fragment.handler;
	}

	public static AudioRecorder getRecorder(RecordFragment fragment) {
		return fragment.recorder;
	}

	public static Button getFirstPlayButton(RecordFragment fragment) {
		return fragment.firstPlayButton;
	}

	public static Button getSecondPlayButton(RecordFragment fragment) {
		return fragment.secondPlayButton;
	}

	public static WaveView getWaveView(RecordFragment fragment) {
		return fragment.waveView;
	}

	public static Runnable getTimerTask(RecordFragment fragment) {
		return fragment.timerTask;
	}
}
