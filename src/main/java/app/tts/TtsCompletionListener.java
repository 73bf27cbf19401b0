/*
 * Holds the TtsFragment it serves and, when its MediaPlayer finishes, works on that fragment
 * through static setters and getters. Both playback slots end together, whichever one was playing.
 */
package app.tts;

import android.media.MediaPlayer;

import java.io.IOException;
import org.pelbevia.rewind.R;

public class TtsCompletionListener implements MediaPlayer.OnCompletionListener {
	public final TtsFragment owner;

	public TtsCompletionListener(TtsFragment owner) {
		this.owner = owner;
	}

	/**
	 * Resets both play flags and buttons when playback ends, then closes the input stream if one
	 * was opened.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		TtsFragment.setFirstPlaying(owner, false);
		TtsFragment.setSecondPlaying(owner, false);
		TtsFragment.getFirstPlayButton(owner).setBackgroundResource(R.drawable.player_play_button);
		TtsFragment.getSecondPlayButton(owner).setBackgroundResource(R.drawable.play_button_second);
		if (TtsFragment.getInputStream(owner) != null) {
			try {
				TtsFragment.getInputStream(owner).close();
			} catch (IOException e) {
				// A close failure is only logged; the state is already reset.
				e.printStackTrace();
			}
		}
	}

}
