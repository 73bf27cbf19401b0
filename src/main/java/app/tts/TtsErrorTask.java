/*
 * Posted to the UI thread when synthesis reports an error, it shows the conversion-error toast on
 * the owning fragment's host activity.
 */
package app.tts;

import c.e.a.d.b.n.Utils;
import org.pelbevia.rewind.R;

public class TtsErrorTask implements Runnable {
	public final TtsProgressListener utteranceProgressListener;

	public TtsErrorTask(TtsProgressListener utteranceProgressListener) {
		this.utteranceProgressListener = utteranceProgressListener;
	}

	@Override
	public void run() {
		Utils.showToast(TtsFragment.getHostActivity(utteranceProgressListener.owner), R.string.conversion_error);
	}
}
