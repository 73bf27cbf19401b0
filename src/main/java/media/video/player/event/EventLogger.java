/*
 * Implements three VideoPlayer listener interfaces and writes each event to logcat under one tag.
 * start records a baseline, and every later line except the video size carries the milliseconds
 * elapsed since it.
 */
package media.video.player.event;

import android.os.SystemClock;
import android.util.Log;

import app.player.VideoPlayer;

/** Logs the player's events with the time since start(). */
public class EventLogger implements VideoPlayer.VideoEventListener, VideoPlayer.PlayerCallback, VideoPlayer.MetadataListener {
    public static final String TAG = "EventLogger";
    /**
     * Zero until start runs, so events before that show the time since boot.
     */
    public long startTimeMs;

    public void start() {
        // elapsedRealtime is monotonic, so wall-clock changes don't skew the deltas.
        startTimeMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start");
    }

    public void stop() {
        Log.d(TAG, "end [" + (SystemClock.elapsedRealtime() - startTimeMs) + "]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + (SystemClock.elapsedRealtime() - startTimeMs) + ", " + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed [" + (SystemClock.elapsedRealtime() - startTimeMs) + "]", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotation, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + "]");
    }
}
