/*
 * Wraps the i_2 engine, registers itself as the engine's listener and turns engine state into
 * VideoEventListener and RenderListener callbacks. config must be a MediaSourceBuilder: the
 * constructor reads its buffer settings, and stop and release call its reset and prepareSources.
 * mediaState is this class's own lifecycle value, 1 after construction or release, 2 while stop
 * re-prepares, 3 once prepareSources has run, and notifyStateChanged combines it with the engine
 * state. setSurface and setMuted only reach renderers after prepareSources has filled videoSource
 * and audioSource.
 */
package app.player;

import android.os.Handler;
import android.view.Surface;

import c.c.a.a.A;
import c.c.a.a.J;
import c.c.a.a.g_2;
import c.c.a.a.h.f_2;
import c.c.a.a.i_2;
import c.c.a.a.j.j;
import c.c.a.a.o;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoPlayer implements g_2.b_2,
        c.c.a.a.b.b_2, c.c.a.a.f.a_2, c.c.a.a.i.d_2,
        A.a_2, o.a_2, c.c.a.a.d.b_2, c.c.a.a.c.a_2,
        f_2, c.c.a.a.g.a_2<Map<String, Object>>,
        c.c.a.a.j.c_2 {

    public interface PlaybackConfig {
    }
    public final i_2 player;
    public final j seeker;
    public final Handler handler;
    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop is
     * iterating.
     */
    public final CopyOnWriteArrayList<VideoEventListener> listeners;
    public PlaybackConfig config;
    public int mediaState;
    public Surface surface;
    public boolean isPlaying;
    public int playbackState;
    public PlayerCallback callback;
    public MetadataListener metadataListener;

    public J audioSource, videoSource;
    public RenderListener frameListener;


    public interface VideoEventListener {
        void onStateChanged(boolean playWhenReady, int playbackState);
        void onError(Exception e);
        void onVideoSizeChanged(int width, int height, int unappliedRotation, float pixelWidthHeightRatio);
    }

    public interface PlayerCallback {
    }

    public interface MetadataListener {
    }

    public interface RenderListener {
        void onSurfaceUpdated();
        void onFirstFrame();
    }

    public VideoPlayer(PlaybackConfig config, boolean createDefaultSeeker) {
        this.config = config;
        handler = new Handler();
        // Any other PlaybackConfig type throws ClassCastException here.
        MediaSourceBuilder builder = (MediaSourceBuilder) config;
        player = new i_2(4, 1000, 5000,
                builder.maxBufferMs, builder.minBufferMs);
        player.c_4.add(this);
        // True gives the plain j seeker; false gives SeekableRenderer, whose seekTo(int) does
        // nothing.
        seeker = (createDefaultSeeker ? new j(player): new SeekableRenderer(this, player));
        listeners = new CopyOnWriteArrayList<>();
        playbackState = mediaState = 1;
        // Sets track -1 for renderer index 2, the slot prepareSources fills with the text
        // renderer.
        selectTrack(player.e, -1, 2);
    }

    /**
     * Records the choice in selectedTracks before sending message 8 (renderer, track) to the
     * engine handler; repeating the same values sends nothing.
     */
    private void selectTrack(int[] selectedTracks, int trackIndex, int rendererIndex) {
        if (selectedTracks[rendererIndex] != trackIndex) {
            selectedTracks[rendererIndex] = trackIndex;
            player.b.a.obtainMessage(8, rendererIndex, trackIndex).sendToTarget();
        }
    }

    public boolean getPlayWhenReady() {
        return player.f;
    }

    /**
     * Reports 2 while mediaState is 2, and also when mediaState is 3 and the engine state is 1;
     * otherwise it reports the engine state. For example mediaState 3 with engine 4 reports 4, and
     * mediaState 1 with engine 1 reports 1.
     */
    public final void notifyStateChanged() {
        boolean playWhenReady = player.f;
        // While preparing, or still idle right after preparing, state 2 is reported.
        int playbackState = 2;
        if (mediaState != 2) {
            int playerState = player.g;
            if (mediaState != 3 || playerState != 1) {
                playbackState = playerState;
            }
        }

        // Listeners fire only when playWhenReady or the reported state differs from the last
        // values sent.
        if (isPlaying != playWhenReady || this.playbackState != playbackState) {
            for (VideoEventListener listener : listeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
            isPlaying = playWhenReady;
            this.playbackState = playbackState;
        }
    }

    /**
     * Message 4 goes to the engine only after preparation; videoSource is cleared so
     * sendSurfaceMessage does nothing until prepareSources sets it again. Listeners hear state 2,
     * then prepareSources rebuilds the renderers and sets mediaState to 3.
     */
    public void stop() {
        if (mediaState == 3) {
            player.b.a.sendEmptyMessage(4);
        }
        ((MediaSourceBuilder) config).reset();
        videoSource = null;
        mediaState = 2;
        notifyStateChanged();
        ((MediaSourceBuilder) config).prepareSources(this);

    }

    /**
     * Returns mediaState to 1, drops the surface, calls the engine's c() and clears every pending
     * message on its handler.
     */
    public void release() {
        ((MediaSourceBuilder) this.config).reset();
        this.mediaState = 1;
        this.surface = null;
        player.b.c();
        player.a.removeCallbacksAndMessages(null);
    }

    /**
     * Sends the surface as message 1 to the video renderer, through player.b when blockingMsg is
     * true and through player directly otherwise; does nothing while videoSource is null.
     */
    public final void sendSurfaceMessage(boolean blockingMsg) {
        J source = videoSource;
        if (source == null) {
            return;
        } else if (blockingMsg) {
            player.b.a(source, 1, surface);
        } else {
            player.a(source, 1, surface);
        }
    }

    public void onDroppedFrames(int droppedFrameCount, long elapsedMs, long intervalMs) {
    }

    public void seekTo(long timeMs) {
        player.a(timeMs);
    }

    /**
     * Forwarded only when a RenderListener has been set.
     */
    public void onRenderedFirstFrame(Surface surface) {
        if (frameListener != null) {
            frameListener.onFirstFrame();
        }
    }

    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        for (VideoEventListener listener : listeners) {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setMetadataListener(MetadataListener listener) {
        this.metadataListener = listener;
    }

    public void setFrameListener(VideoPlayer.RenderListener listener) {
        this.frameListener = listener;
    }

    public void onCues(List<c.c.a.a.h.a_2> cues) {

    }


    public j getSeeker() {
        return this.seeker;
    }

    /**
     * The surface is stored even when no video renderer exists yet, so prepareSources can send it
     * later.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
        sendSurfaceMessage(false);
    }

    public void setMuted(boolean muted) {
        // Sends message 1 with volume 0 or 1 to the audio renderer that prepareSources stored.
        player.a(audioSource, 1, muted ? 0.0f : 1.0f);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.a(playWhenReady);
    }

    public void onSeekProcessed() {

    }
}
