/*
 * Each instance pairs an adapter with one string. A click finds the owning TtsFragment through the
 * adapter's listener, writes the string into the fragment's input field, then dismisses the
 * fragment's settings dialog.
 */
package app.list;

import android.view.View;

import app.tts.CallbackHolder;
import app.tts.TtsFragment;

/**
 * Fills the TTS input with the clicked text, then closes the settings dialog.
 */
public class TextClickListener implements View.OnClickListener {
    public final TextAdapter adapter;

    public final String text;

    public TextClickListener(TextAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // adapter.listener must be a CallbackHolder; any other CallbackListener throws
        // ClassCastException here.
        TtsFragment tts = ((CallbackHolder) adapter.listener).owner;
        TtsFragment.getInputText(tts).setText(text);
        TtsFragment.getSettingsDialog(tts).dismiss();
    }
}
