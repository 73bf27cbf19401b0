/*
 * Click listener that dismisses the owning TTS fragment's settings dialog when its view is
 * clicked.
 */
package app.tts;

import android.view.View;

public class PopupDismissListener implements View.OnClickListener {
	public final TtsFragment owner;

	public PopupDismissListener(TtsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		TtsFragment.getSettingsDialog(owner).dismiss();
	}
}
