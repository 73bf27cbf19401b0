/*
 * Executor task that runs after the main utterance finishes. It passes the first and second audio
 * paths to the converter's reverseWav. Then it writes a size marker into the output directory with
 * duration 0 and a size estimated from the last synthesized text.
 */
package app.tts;

import c.e.a.d.b.n.Utils;

import java.io.File;

public class TtsFileTask implements Runnable {
	public final TtsProgressListener utteranceProgressListener;

	public TtsFileTask(TtsProgressListener utteranceProgressListener) {
		this.utteranceProgressListener = utteranceProgressListener;
	}

	@Override
	public void run() {
		TtsFragment.getConverter(utteranceProgressListener.owner).reverseWav(TtsFragment.getFirstAudioPath(utteranceProgressListener.owner), TtsFragment.getSecondAudioPath(utteranceProgressListener.owner));
		final long duration = 0;
		final File outputDir = TtsFragment.getOutputDir(utteranceProgressListener.owner);
		TtsFragment fragment = utteranceProgressListener.owner;
		Utils.writeSizeMarker(outputDir, duration, TtsFragment.estimateSize(fragment, TtsFragment.getLastText(fragment)));
	}
}
