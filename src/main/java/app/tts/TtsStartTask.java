/*
 * Posted to the UI thread when an utterance starts, it switches the owning fragment into its
 * converting display.
 */
package app.tts;

public class TtsStartTask implements Runnable {
	public final TtsProgressListener utteranceProgressListener;

	public TtsStartTask(TtsProgressListener utteranceProgressListener) {
		this.utteranceProgressListener = utteranceProgressListener;
	}

	@Override
	public void run() {
		TtsFragment.showConvertingState(utteranceProgressListener.owner);
	}
}
