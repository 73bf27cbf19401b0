/*
 * Runs the video editor on a real two-second source. The clip is cut to its middle second through
 * the range callbacks. The tests preview the clip and convert it in the three modes of the options
 * dialog. Each conversion opens the result screen with a file in the video directory, and
 * Screens.probe reports the file's streams and duration for checking. A last test opens a missing
 * file through EncryptedDataSource.
 */
package org.pelbevia.rewind.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelbevia.rewind.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.player.crypto.EncryptedDataSource;
import app.video.model.VideoData;

import c.c.a.a.i.g_2;
import c.c.a.a.i_2;
import c.e.a.d.b.n.Utils;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelbevia.rewind.R;
import org.pelbevia.rewind.Screens;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    /** Opens the editor on the video as the album does, with the clip cut to 0.5 s .. 1.5 s. */
    private static VideoEditActivity edit(File source) throws Exception {
        VideoData video = new VideoData();
        video.data = source.getPath();
        video.width = 160;
        video.height = 120;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class).putExtra("key_video_data", video);
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        // Clip bounds are only set once the video is prepared and its duration is known.
        waitUntil(() -> activity.mVideoprepared);
        assertEquals(2000, activity.mVideoDuration);
        // The range callbacks take fractions of the duration: 0.25 × 2000 = 500 ms and 0.75 × 2000
        // = 1500 ms.
        activity.onMinChanged(0.25f);
        activity.onMaxChanged(0.75f);
        assertEquals(500, activity.mClipStart);
        assertEquals(1500, activity.mClipEnd);
        return activity;
    }

    /** Picks a mode in the options dialog, converts, and returns the result the screen opens. */
    private static File convert(VideoEditActivity activity, int modeId) throws Exception {
        activity.findViewById(R.id.right_button).performClick();
        VideoEditActivity.getOptionsDialog(activity).findViewById(modeId).performClick();
        VideoEditActivity.getOptionsDialog(activity).findViewById(R.id.sure).performClick();
        // The lambda cannot assign a local variable, so a one-element array holds the intent it
        // dequeues.
        Intent[] result = new Intent[1];
        waitUntil(() -> (result[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ConvertResultActivity.class.getName(), result[0].getComponent().getClassName());
        // The editor finishes once it hands the result to ConvertResultActivity.
        assertTrue(activity.isFinishing());
        File output = new File(result[0].getStringExtra("key_result_path"));
        assertEquals(output.getName(), result[0].getStringExtra("key_result_name"));
        assertEquals(Utils.getVideoDir(), output.getParentFile());
        return output;
    }

    @Test
    public void previewPlaysTheClipToItsEnd() throws Exception {
        VideoEditActivity activity = edit(Screens.video(new File(Utils.getCacheDir(), "source.mp4")));
        activity.mSwitcher.performClick();
        assertEquals(View.INVISIBLE, activity.mSwitcher.getVisibility());
        i_2 engine = activity.mVideoPlayer.player;
        assertTrue(engine.f);
        waitUntil(() -> engine.g == 5);
        // 1500000 µs is 1500 ms, which is the clip end, so the preview stops at mClipEnd rather
        // than at the end of the source.
        assertEquals(1500000, engine.b.positionUs);
        activity.mSwitcher.performClick();
        // A second click on the switcher stops the preview and shows the switcher again.
        assertFalse(engine.f);
        assertEquals(View.VISIBLE, activity.mSwitcher.getVisibility());
    }

    @Test
    public void convertsTheClipReversedWithAndWithoutAudioAndToAGif() throws Exception {
        File source = Screens.video(new File(Utils.getCacheDir(), "source.mp4"));
        String withAudio = Screens.probe(convert(edit(source), R.id.video_edit_fast));
        // The fast mode keeps both streams in an mp4 container, and the middle mode drops the
        // audio.
        assertTrue(withAudio, withAudio.contains("video") && withAudio.contains("audio") && withAudio.contains("mp4"));
        String videoOnly = Screens.probe(convert(edit(source), R.id.video_edit_middle));
        assertTrue(videoOnly, videoOnly.contains("video") && !videoOnly.contains("audio"));
        File gif = convert(edit(source), R.id.video_edit_high);
        assertTrue(gif.getName().endsWith(".gif"));
        String[] gifProbe = Screens.probe(gif).trim().split("\n");
        assertTrue(gifProbe[gifProbe.length - 2].contains("gif"));
        // The probe's second-to-last line names the GIF format, and its last line is the duration:
        // 1500 − 500 = 1000 ms, about 1.0 s.
        assertEquals(1.0, Double.parseDouble(gifProbe[gifProbe.length - 1]), 0.1);
        // No file starting with tmp_ may remain in the video directory after the three
        // conversions.
        assertFalse(new File(Utils.getVideoDir().getPath()).list((dir, name) -> name.startsWith("tmp_")).length > 0);
    }

    @Test(expected = IOException.class)
    public void aMissingEncryptedSourceFailsToOpen() throws Exception {
        Uri missing = Uri.parse(new File(Utils.getCacheDir(), "missing.mp4").getPath());
        // Opening a path that does not exist must throw IOException.
        new EncryptedDataSource(missing).a(new g_2(missing, 0, -1));
    }
}
