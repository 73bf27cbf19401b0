/*
 * Exercises TtsFragment on the main screen's second tab, with the speech engine shadowed to
 * succeed on every synthesize-to-file request. One test types text, presses translate and pumps
 * the looper until the reversed file and the size marker exist, then checks the pair and playback.
 * Another drives the language dialog and the 50-character input cap. The last removes the fragment
 * and checks that its player and executor are released.
 */
package app.tts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelbevia.rewind.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelbevia.rewind.MainActivity;
import org.pelbevia.rewind.R;
import org.pelbevia.rewind.Screens;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TtsFragmentTest {
    private TtsFragment fragment;
    private View translate;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = Screens.main();
        activity.findViewById(R.id.tab_video).performClick();
        // Idling lets the tab click's fragment change take effect before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = MainActivity.getTtsFragment(activity);
        translate = fragment.getView().findViewById(R.id.tts_btn_translate);
        // The device's speech engine finishes each file it is asked for.
        shadowOf(fragment.tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
    }

    @Test
    public void synthesizesTextForwardAndReversedAndPlaysIt() throws Exception {
        String text = "Hello, this is played backwards by the test";
        fragment.inputText.setText(text);
        translate.performClick();
        // The text above has 43 characters, so the marker must be named 0_528396.size, which is
        // 1024 * 12 * 43 + 12. The wait covers both that marker and the reversed file.
        waitUntil(() -> fragment.secondAudioPath != null && new File(fragment.secondAudioPath).exists()
                && new File(fragment.outputDir, "0_" + (1024 * 12 * text.length() + 12) + ".size").exists());
        byte[] a = Files.readAllBytes(new File(fragment.firstAudioPath).toPath());
        byte[] b = Files.readAllBytes(new File(fragment.secondAudioPath).toPath());
        assertEquals(a.length, b.length);
        assertArrayEquals(Arrays.copyOf(a, 44), Arrays.copyOf(b, 44));
        assertEquals(new File(fragment.firstAudioPath).getParentFile(), fragment.outputDir);

        fragment.firstPlayButton.performClick();
        assertTrue(fragment.isFirstPlaying);
        fragment.secondPlayButton.performClick();
        assertTrue(fragment.isSecondPlaying);
        assertFalse(fragment.isFirstPlaying);

        // A second press with the same text gets the same-content toast, and an empty field gets
        // the text-empty toast.
        translate.performClick();
        assertEquals(fragment.getString(R.string.toast_same_content), ShadowToast.getTextOfLatestToast());
        fragment.inputText.setText("");
        translate.performClick();
        assertEquals(fragment.getString(R.string.toast_text_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageListFillsTheInputAndTheCounterKeepsFiftyCharacters() {
        fragment.getView().findViewById(R.id.tts_btn_tools).performClick();
        Dialog dialog = fragment.settingsDialog;
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.list);
        // The list has no child views to count or click until it is measured and laid out. 480x800
        // is room for every language row, so the child count equals the array length.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        String[] languages = fragment.getResources().getStringArray(R.array.tts_language);
        assertEquals(languages.length, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals(languages[1], fragment.inputText.getText().toString());
        assertFalse(dialog.isShowing());

        // 53 characters go in but only 50 stay, so the field caps its length and the counter reads
        // count/50.
        fragment.inputText.setText("12345678901234567890123456789012345678901234567890123");
        assertEquals(50, fragment.inputText.length());
        assertEquals("50/50", fragment.counterText.getText().toString());
    }

    @Test
    public void removingTheFragmentReleasesItsPlayerAndWorkers() {
        // commitNow runs the removal at once, so the fragment's teardown is done by the next line.
        // END is the state a released player is in.
        fragment.requireActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(fragment.player).getState());
        assertTrue(fragment.executor.isShutdown());
    }
}
