/*
 * UI task that calls resetPlayBState on the owner when speaking is true, and showPlayBIdle
 * otherwise.
 */
package app.tts;

public class TtsToggleTask implements Runnable {
	public final TtsFragment owner;
	public final boolean speaking;

	public TtsToggleTask(TtsFragment owner, boolean speaking) {
		this.owner = owner;
		this.speaking = speaking;
	}

	@Override
	public void run() {
		if (speaking)
			TtsFragment.resetPlayBState(owner);
		else
			TtsFragment.showPlayBIdle(owner);
	}
}
