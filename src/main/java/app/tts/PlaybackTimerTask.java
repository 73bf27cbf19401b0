/*
 * Shows the player's current position as formatted time, then reposts itself with a 1 ms delay
 * until the handler's callbacks for it are removed.
 */
package app.tts;

import app.util.AppUtils;

public class PlaybackTimerTask implements Runnable {
	public final RecordFragment fragment;

	public PlaybackTimerTask(RecordFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		RecordFragment.getTimeText(fragment).setText(AppUtils.formatDuration(RecordFragment.getPlayer(fragment).getCurrentPosition()));
		RecordFragment.getHandler(fragment).postDelayed(this,1);
	}
}
