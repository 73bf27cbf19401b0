/*
 * Thread factory for the recorder's pool that gives every thread the same name.
 */
package app.recording;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

/** 录制语音的线程工厂：创建的线程都命名为 record */
public class RecordThreadFactory implements ThreadFactory {

    /**
     * The recorder argument is accepted but not stored.
     */
    public RecordThreadFactory(AudioRecorder recorder) {
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, "record");
    }
}
