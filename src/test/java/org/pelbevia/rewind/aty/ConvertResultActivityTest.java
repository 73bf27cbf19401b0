/*
 * Opens the conversion result screen on a finished file, as its caller would, with the path and
 * name passed as extras. For an mp4 the test plays it to the end and saves it to the gallery. For
 * a GIF made by ffmpeg the test shows it in a GIF view and deletes it.
 */
package org.pelbevia.rewind.aty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelbevia.rewind.Screens.waitUntil;

import android.content.Intent;
import android.view.View;

import c.c.a.a.i_2;
import c.e.a.d.b.n.Utils;

import pl.droidsonroids.gif.GifDrawable;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelbevia.rewind.R;
import org.pelbevia.rewind.Screens;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives real bitmap and drawable behaviour, which the GIF's intrinsic width
 * check depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConvertResultActivityTest {

    private static ConvertResultActivity open(File result) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvertResultActivity.class)
                .putExtra("key_result_path", result.getPath()).putExtra("key_result_name", result.getName());
        return Robolectric.buildActivity(ConvertResultActivity.class, intent).setup().get();
    }

    @Test
    public void playsAnMp4AndSavesItToTheGallery() throws Exception {
        File mp4 = Screens.video(new File(Utils.getVideoDir(), "vna_12-16-10-00-00.mp4"));
        ConvertResultActivity activity = open(mp4);
        assertEquals(View.VISIBLE, activity.videoContainer.getVisibility());
        i_2 engine = activity.player.player;
        // The test does not interpret the player's g and f fields. It waits for g to reach 4,
        // clicks play and expects f to be set and the button hidden. Once the button reappears, g
        // must be 5.
        waitUntil(() -> engine.g == 4);
        activity.playButton.performClick();
        assertTrue(engine.f);
        assertEquals(View.INVISIBLE, activity.playButton.getVisibility());
        waitUntil(() -> activity.playButton.getVisibility() == View.VISIBLE);
        assertEquals(5, engine.g);

        activity.findViewById(R.id.right_button).performClick();
        waitUntil(() -> activity.getString(R.string.capture_success).equals(ShadowToast.getTextOfLatestToast()));
        // The gallery copy must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(mp4.toPath()), Files.readAllBytes(Utils.getGalleryFile(mp4.getName()).toPath()));
    }

    @Test
    public void showsAGifAndDeletesIt() throws Exception {
        File mp4 = Screens.video(new File(Utils.getCacheDir(), "source.mp4"));
        File gif = new File(Utils.getVideoDir(), "v2g_12-16-10-00-00.gif");
        // Needs an ffmpeg executable on the path. -nostdin keeps it from reading the test's input,
        // -y overwrites an earlier output, and -r 5 sets the GIF's frame rate.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-i", mp4.getPath(), "-r", "5", gif.getPath()).start();
        assertEquals(0, ffmpeg.waitFor());
        ConvertResultActivity activity = open(gif);
        // A GIF hides the video container and goes into gifView as a GifDrawable.
        assertEquals(View.GONE, activity.videoContainer.getVisibility());
        assertTrue(activity.gifView.getDrawable() instanceof GifDrawable);
        assertEquals(160, activity.gifView.getDrawable().getIntrinsicWidth());

        // The middle button deletes the file from disk and closes the screen.
        activity.findViewById(R.id.middle_button).performClick();
        assertFalse(gif.exists());
        assertTrue(activity.isFinishing());
    }
}
