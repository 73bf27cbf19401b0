/*
 * When engine initialisation fails, marks terms as not accepted on the owner and shows the terms
 * toast; success changes nothing here.
 */
package app.tts;

import android.speech.tts.TextToSpeech;

public class TtsInitListener implements TextToSpeech.OnInitListener {
	public final TtsFragment owner;

	public TtsInitListener(TtsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onInit(int status) {
		if (status != TextToSpeech.SUCCESS) {
			TtsFragment.setTermsAccepted(owner, false);
			TtsFragment.showTermsToast(owner);
		}
	}
}
