// Stand-in for the FFmpeg command library's callback (not served by any registry).
package com.coder.ffmpeg.call;

public interface IFFmpegCallBack {
    void onStart();

    void onProgress(int progress);

    void onError(Throwable throwable);

    void onComplete();

    void onCancel();
}
