/*
 * Holds a TtsFragment reference as a CallbackListener and adds no methods of its own.
 */
package app.tts;

import app.list.CallbackListener;

public class CallbackHolder implements CallbackListener {
	public final TtsFragment owner;


	public CallbackHolder(TtsFragment owner) {
		this.owner = owner;
	}

}
