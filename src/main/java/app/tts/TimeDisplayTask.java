/*
 * Writes a position fixed at construction into the fragment's time text as a formatted duration;
 * unlike the timer task, it runs once.
 */
package app.tts;

import app.util.AppUtils;

public class TimeDisplayTask implements Runnable {
	public final RecordFragment fragment;
	public final long position;

	public TimeDisplayTask(RecordFragment fragment, long position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		RecordFragment.getTimeText(fragment).setText(AppUtils.formatDuration(position));
	}
}
