/*
 * Chains two FFmpeg runs behind one caller callback. This object reports the first run with
 * progress scaled to 0–50. When that run completes, it starts a second run of commands with a
 * ConvertCleanupCallback, which reports 50–100. Errors and cancels from the first run pass
 * straight through.
 */
package app.util;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;

public final class ConvertCallback implements IFFmpegCallBack {
    public final IFFmpegCallBack callback;
    public final String[] commands;
    public final String outputPath;

    public ConvertCallback(IFFmpegCallBack callback, String[] commands, String outputPath) {
        this.callback = callback;
        this.commands = commands;
        this.outputPath = outputPath;
    }

    @Override
    public void onStart() {
        DebugLog.log("onStart");
        this.callback.onStart();
    }

    @Override
    public void onProgress(int progress) {
        // first pass covers the lower half of the overall progress
        DebugLog.log("onProgress " + (progress / 2));
        // Integer halving: 80 becomes 40, and 1 becomes 0.
        this.callback.onProgress(progress / 2);
    }

    @Override
    public void onError(Throwable throwable) {
        this.callback.onError(throwable);
    }

    @Override
    public void onComplete() {
        // The first run's completion is not forwarded, so the caller sees a single onComplete,
        // which comes from the second run.
        FFmpegCommand.runAsync(commands, new ConvertCleanupCallback(this));
    }

    @Override
    public void onCancel() {
        this.callback.onCancel();
    }
}
