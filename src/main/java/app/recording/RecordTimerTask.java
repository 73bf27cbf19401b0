/*
 * Elapsed-time ticker: from the moment it starts running until the recording flag clears, it
 * stores the elapsed milliseconds in the recorder and posts a display task to the fragment's
 * handler.
 */
package app.recording;

import app.tts.RecordFragment;
import app.tts.TimeDisplayTask;

/** 录音计时任务 */
public class RecordTimerTask implements Runnable {

    public final AudioRecorder recorder;

    public RecordTimerTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        // Timing starts when the pool runs this task, not when toggleRecording was called.
        long s = System.currentTimeMillis();
        while (recorder.recording) {
            recorder.elapsedMillis = (System.currentTimeMillis() - s);
            // 在界面的线程上显示计时
            RecordFragment fragment = (RecordFragment) recorder.uiCallback;
            fragment.handler.post(new TimeDisplayTask(fragment, recorder.elapsedMillis));
            try {
                // About 10 ms per pass, so up to roughly 100 display posts a second; an interrupt
                // is ignored and only the flag ends the loop.
                Thread.sleep(10L);
            } catch (InterruptedException e) {
            }
        }
    }
}
