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
        CallbackListener listener = adapter.listener;
        String item = text;
        // adapter.listener must be a CallbackHolder; any other CallbackListener throws
        // ClassCastException here.
        TtsFragment tts = ((CallbackHolder) listener).owner;
        TtsFragment.getInputText(tts).setText(item);
        TtsFragment.getSettingsDialog(tts).dismiss();
    }
}
