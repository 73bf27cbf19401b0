/*
 * Posted to the UI thread when an utterance finishes, it resets the owning fragment's conversion
 * state.
 */
package app.tts;

public class TtsDoneTask implements Runnable {
	public final TtsProgressListener utteranceProgressListener;

	public TtsDoneTask(TtsProgressListener utteranceProgressListener) {
		this.utteranceProgressListener = utteranceProgressListener;
	}

	@Override
	public void run() {
		TtsFragment.resetConvertState(utteranceProgressListener.owner);
	}
}
