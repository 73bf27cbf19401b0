/*
 * TextWatcher that hands the whole text to TtsFragment.updateCharCounter after every edit; the two
 * earlier hooks do nothing.
 */
package app.tts;

import android.text.Editable;
import android.text.TextWatcher;

public class CharCounterWatcher implements TextWatcher {
	public final TtsFragment owner;

	public CharCounterWatcher(TtsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.updateCharCounter(s);
	}
}
