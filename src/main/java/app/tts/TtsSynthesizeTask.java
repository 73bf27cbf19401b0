package app.tts;

public class TtsSynthesizeTask implements Runnable {
	public final TtsFragment owner;
	public final String text;

	public TtsSynthesizeTask(TtsFragment owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		TtsFragment.initOutputPaths(owner, TtsFragment.getHostActivity(owner));
		// Must match the id TtsProgressListener checks, or no file task runs after synthesis.
		TtsFragment.getTtsParams(owner).put("utteranceId", "tts_utterance_id");
		// Set before synthesis is queued, since the engine may finish at once and the file task
		// estimates the size from it.
		TtsFragment.setLastText(owner, text);
		TtsFragment.getTts(owner).synthesizeToFile(text, TtsFragment.getTtsParams(owner), TtsFragment.getFirstAudioPath(owner));
	}
}
