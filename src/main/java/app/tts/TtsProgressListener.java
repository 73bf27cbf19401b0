/*
 * Bridges TextToSpeech progress callbacks, which may arrive off the UI thread, to the owning
 * fragment: start, error and done each post a task to the host activity's UI thread. Only the done
 * callback for tts_utterance_id also submits the file task to the fragment's executor.
 */
package app.tts;

import android.speech.tts.UtteranceProgressListener;

public class TtsProgressListener extends UtteranceProgressListener {
	public final TtsFragment owner;

	public TtsProgressListener(TtsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onStart(String utteranceId) {
		TtsFragment.getHostActivity(owner).runOnUiThread(new TtsStartTask(this));
	}

	@Override
	public void onError(String utteranceId) {
		TtsFragment.getHostActivity(owner).runOnUiThread(new TtsErrorTask(this));
	}

	@Override
	public void onDone(String utteranceId) {
		TtsFragment.getHostActivity(owner).runOnUiThread(new TtsDoneTask(this));
		if ("tts_utterance_id".equals(utteranceId)) {
			TtsFragment.getExecutor(owner).submit(new TtsFileTask(this));
		}
	}

}
