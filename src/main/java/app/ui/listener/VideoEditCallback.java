/*
 * Maps FFmpeg command callbacks onto the edit screen's progress dialog. Start shows the dialog and
 * progress updates it. Cancel, error and completion close it; completion also opens the result,
 * and an error adds a failure toast.
 */
package app.ui.listener;

import c.e.a.d.b.n.Utils;

import com.coder.ffmpeg.call.IFFmpegCallBack;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.aty.VideoEditActivity;

public class VideoEditCallback implements IFFmpegCallBack {
    public final VideoEditActivity activity;

    public VideoEditCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        VideoEditActivity.dismissProgressDialog(activity);
    }

    @Override
    public void onError(Throwable e) {
        VideoEditActivity.dismissProgressDialog(activity);
        Utils.showToast(activity, R.string.convert_fail);
    }

    @Override
    public void onStart() {
        VideoEditActivity.showProgressDialog(activity);
    }

    @Override
    public void onComplete() {
        VideoEditActivity.dismissProgressDialog(activity);
        VideoEditActivity.openResult(activity);
    }

    @Override
    public void onProgress(int progress) {
        // A progress of 100 or more also closes the dialog and opens the result, so the result can
        // open from here as well as from onComplete.
        if (progress >= 100) {
            VideoEditActivity.dismissProgressDialog(activity);
            VideoEditActivity.openResult(activity);
        }
        VideoEditActivity.updateProgress(activity, progress);
    }
}
