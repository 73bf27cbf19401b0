/*
 * ThreadFactory that wraps each given Runnable in a new Thread with default settings apart from
 * its name.
 */
package app.tts;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class TtsThreadFactory implements ThreadFactory {
	public TtsThreadFactory(TtsFragment fragment) {
	}
	@Override
	public Thread newThread(@NonNull Runnable r) {
		// Every created thread gets the same name, "record".
		return new Thread(r, "record");
	}
}
