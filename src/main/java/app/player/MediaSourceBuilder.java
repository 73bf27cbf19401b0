/*
 * Holds the context, user agent, uri and source type a VideoPlayer is built from, and
 * prepareSources assembles that player's renderers. sourceType chooses how bytes are read: 0 a
 * network factory built with the user agent, 1 LocalDataSource, any other value
 * EncryptedDataSource over the same uri. Video and audio renderers share one media factory, and a
 * SubRip text renderer is added only when mediaItem has a non-empty coverUrl, fetched through
 * MediaCache. The renderer array goes to the player's internal handler and mediaState becomes 3,
 * which VideoPlayer.stop and notifyStateChanged read.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.codec.StringCodec;
import app.player.crypto.EncryptedDataSource;
import app.player.crypto.LocalDataSource;
import app.video.model.VideoInfo;

import c.c.a.a.A;
import c.c.a.a.B;
import c.c.a.a.H;
import c.c.a.a.J;
import c.c.a.a.i.f_2;
import c.c.a.a.i.h_2;
import c.c.a.a.i.j;
import c.c.a.a.o;
import c.c.a.a.q;

import java.util.Arrays;

public class MediaSourceBuilder implements VideoPlayer.PlaybackConfig {
    public VideoInfo mediaItem;
    public final Context context;
    public final String userAgent;
    public final Uri uri;
    public final int sourceType;
    public final int maxBufferMs;
    public final int minBufferMs;

    static {
        hexToBytes(StringCodec.decode("_hgueqrscea`sbfbrpstctgbaeafqcue"));
        hexToBytes(StringCodec.decode("_ph`faf`eptecagc_hggdqgqgahrrq_d"));
    }

    /**
     * Turns each pair of hex digits into one byte, high digit first, after lowercasing; for
     * example "1aFF" gives {26, -1}. The input must have even length, since an odd length makes
     * the final charAt(i + 1) throw.
     */
    public static byte[] hexToBytes(String hex) {
        hex = hex.toLowerCase();
        final int len = hex.length();

        final byte[] result = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            result[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return result;
    }

    public MediaSourceBuilder(Context context, String userAgent, Uri uri, int sourceType) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
        this.sourceType = sourceType;
        // Both buffer settings are 0 for every builder made here; VideoPlayer passes them straight
        // to the i_2 constructor.
        maxBufferMs = 0;
        minBufferMs = 0;
    }



    public void prepareSources(VideoPlayer player) {
        c.c.a.a.i.h_2 mediaDataSourceFactory = new h_2(65536);
        f_2 dataSourceFactory;
        // Case 0 reads through the network factory; 1 and every other value read the builder's uri
        // through the local or encrypted source.
        switch (sourceType) {
            case 0:
                dataSourceFactory = new j(context, userAgent, false);
                break;
            case 1:
                dataSourceFactory = new LocalDataSource(uri);
                break;
            default:
                dataSourceFactory = new EncryptedDataSource(uri);
                break;
        }
        c.c.a.a.e.h_2 mediaFactory = new c.c.a.a.e.h_2(uri, dataSourceFactory, mediaDataSourceFactory, 16777216);
        A videoRenderer = new A(context, mediaFactory, q.a, 2, 5000L, player.handler, player, 50);

        o audioRenderer = new o(mediaFactory, q.a,
            true, player.handler, player, c.c.a.a.a.a_2.a(context), 3);
        c.c.a.a.h.g_2 textRenderer = null;
        VideoInfo videoInfo = mediaItem;
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.coverUrl)) {
            j subtitleDataSource = new j(context, userAgent, false);
            // Goes through MediaCache so a later preparation reads the cached file instead of the
            // network.
            Uri cacheUri = MediaCache.getCachedUri(videoInfo.coverUrl);
            H subtitleMedia = new H(cacheUri, subtitleDataSource, B.a(null,
                    "application/x-subrip", -1, -2L, null));
            textRenderer = new c.c.a.a.h.g_2(subtitleMedia, player, player.handler.getLooper());
        }

        J[] renderers = new J[4];
        renderers[0] = videoRenderer;
        renderers[1] = audioRenderer;
        renderers[2] = textRenderer;

        // Slot 3 is never assigned and slot 2 stays null without a coverUrl; each null slot gets a
        // c.c.a.a.e_2 so the array handed on has no null entries.
        for (int i = 0; i < 4; i++) {
            if (renderers[i] == null) {
                renderers[i] = new c.c.a.a.e_2();
            }
        }
        // Kept on the player so sendSurfaceMessage and setMuted can address these two renderers
        // later.
        player.videoSource = renderers[0];
        player.audioSource = renderers[1];
        // Passes the player's current surface to the new video renderer right away, so a surface
        // set before preparation is not lost.
        player.sendSurfaceMessage(false);
        Arrays.fill(player.player.d, null);
        player.player.b.a.obtainMessage(1, renderers).sendToTarget();
        // State 3 lets stop send message 4 and makes notifyStateChanged report engine state 1 as
        // 2.
        player.mediaState = 3;
    }


    public void reset() {

    }


}
