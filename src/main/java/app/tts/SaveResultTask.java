/*
 * Reports a save result on the record screen. When saved is true and the path is non-empty, it
 * enables the second play button with its normal drawable; otherwise it shows an error toast. In
 * both cases it then offers the one-time clear tip.
 */
package app.tts;

import android.text.TextUtils;

import c.e.a.d.b.n.Utils;
import org.pelbevia.rewind.R;

public class SaveResultTask implements Runnable {
	public final RecordFragment fragment;
	public final boolean saved;
	public final String filePath;

	public SaveResultTask(RecordFragment fragment, boolean saved, String filePath) {
		this.fragment = fragment;
		this.saved = saved;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		if (saved && !TextUtils.isEmpty(filePath)) {
			RecordFragment.getSecondPlayButton(fragment).setClickable(true);
			RecordFragment.getSecondPlayButton(fragment).setBackgroundResource(R.drawable.play_button_second);
		} else {
			Utils.showToast(RecordFragment.getHostActivity(fragment), R.string.fcm_invalid_token);
		}
		RecordFragment.showClearTips(fragment);
	}
}
