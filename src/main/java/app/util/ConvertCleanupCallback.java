/*
 * Follows the second FFmpeg run started by ConvertCallback and forwards to the same caller
 * callback through parent. Because onStart is empty, the caller sees only the start of the first
 * run.
 */
package app.util;

import com.coder.ffmpeg.call.IFFmpegCallBack;

import java.io.File;

public class ConvertCleanupCallback implements IFFmpegCallBack {
    public final ConvertCallback parent;

    public ConvertCleanupCallback(ConvertCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {
        // second pass covers the upper half of the overall progress
        DebugLog.log("onProgress " + (50 + (progress / 2)));
        // A progress of 80 on this run maps to 50 + 40 = 90, and 100 maps to 100.
        parent.callback.onProgress(50 + (progress / 2));
    }

    @Override
    public void onError(Throwable throwable) {
        parent.callback.onError(throwable);
    }

    @Override
    public void onComplete() {
        DebugLog.log("onComplete");
        parent.callback.onComplete();
        // The file at outputPath is deleted only after the caller's onComplete returns.
        new File(parent.outputPath).delete();
    }

    @Override
    public void onCancel() {
        parent.callback.onCancel();
    }
}
