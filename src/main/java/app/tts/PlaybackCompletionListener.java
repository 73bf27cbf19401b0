/*
 * Runs when the shared player finishes a file: unless a recording is active it restores both play
 * buttons and the idle wave, then clears both playing flags, stops the position timer and closes
 * the last playback stream, printing any IOException.
 */
package app.tts;

import android.media.MediaPlayer;

import java.io.IOException;
import org.pelbevia.rewind.R;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	public final RecordFragment fragment;

	public PlaybackCompletionListener(RecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// During a recording the buttons keep the disabled look that toggleRecording gave them.
		if (!RecordFragment.getRecorder(fragment).recording) {
			RecordFragment.getFirstPlayButton(fragment).setBackgroundResource(R.drawable.player_play_button);
			RecordFragment.getSecondPlayButton(fragment).setBackgroundResource(R.drawable.play_button_second);
			RecordFragment.getWaveView(fragment).startAnimation(3000F);
		}
		RecordFragment.setFirstPlaying(fragment,false);
		RecordFragment.setSecondPlaying(fragment,false);
		RecordFragment.getHandler(fragment).removeCallbacks(RecordFragment.getTimerTask(fragment));
		try {
			if (RecordFragment.getPlayStream(fragment) != null)
				RecordFragment.getPlayStream(fragment).close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
