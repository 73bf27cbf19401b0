/*
 * Exercises the audio history screen on takes that are first made through the real main screen:
 * one recorded from a faked microphone and one synthesized by text-to-speech. The first test
 * plays, shares and deletes the takes from the list one by one. The second test deletes one take
 * behind the activity's back, then uses the options dialog to dismiss and to delete everything.
 * Files on disk under the audio directory are checked alongside the list and its views.
 */
package org.pelbevia.rewind.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelbevia.rewind.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tts.RecordFragment;
import app.tts.TtsFragment;
import app.video.player.VideoPlayDialog;

import c.e.a.d.b.n.Utils;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelbevia.rewind.MainActivity;
import org.pelbevia.rewind.R;
import org.pelbevia.rewind.Screens;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AudioHistoryActivityTest {

    /** A recorded take and, a second later, a synthesized one, made from the main screen. */
    private static void makeTakes() throws Exception {
        // Set by the first read only, so the fake microphone yields one 400-byte chunk and then 0
        // on every later read.
        AtomicBoolean given = new AtomicBoolean();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                return given.getAndSet(true) ? 0 : 400;
            }
        });
        MainActivity main = Screens.main();
        RecordFragment record = MainActivity.getAudioFragment(main);
        Screens.microphone(record);
        // The first click starts recording. The second click stops it only after the microphone
        // has been read, so the take has data.
        record.recordButton.performClick();
        waitUntil(given::get);
        record.recordButton.performClick();
        waitUntil(() -> record.secondPlayButton.isClickable());
        // Clears the fake source so later recordings in the same process do not read from it.
        ShadowAudioRecord.clearSource();

        // Keeps the synthesized take at least a second after the recorded one, as the doc comment
        // promises.
        Thread.sleep(1100);
        main.findViewById(R.id.tab_video).performClick();
        // Idling the main looper lets the tab switch finish before the TTS fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TtsFragment tts = MainActivity.getTtsFragment(main);
        // Set before the translate click, so the shadow reports success for the synthesis that
        // click triggers.
        shadowOf(tts.tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        tts.inputText.setText("Hello there");
        tts.getView().findViewById(R.id.tts_btn_translate).performClick();
        // The wait ends only when the TTS output directory holds exactly three entries.
        waitUntil(() -> tts.outputDir != null && tts.outputDir.list().length == 3);
    }

    private static RecyclerView list(AudioHistoryActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_file_list);
        // Measuring and laying the list out at 480×800 makes the RecyclerView create and attach
        // its rows, so getChildAt works.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void listsTakesPlaysSharesAndDeletesThem() throws Exception {
        // Every source reports 1000 ms, so the player can prepare the takes without real audio
        // decoding.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        makeTakes();
        AudioHistoryActivity activity = Robolectric.buildActivity(AudioHistoryActivity.class).setup().get();
        RecyclerView list = list(activity);
        assertEquals(2, list.getChildCount());
        // The synthesized take sits in the second row, and its time field reads TTS.
        assertEquals("TTS", ((TextView) list.getChildAt(1).findViewById(R.id.file_time)).getText());

        list.getChildAt(0).findViewById(R.id.file_play).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_item2).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser wraps the share intent, whose stream URI must carry the app's file-provider
        // authority and point at the recorded wav.
        assertEquals("ort.sample.rewind.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(activity.getString(R.string.wav_name_b) + ".wav"));
        assertFalse(share.isShowing());

        list.getChildAt(0).performClick();
        VideoPlayDialog player = activity.adapter.detailView;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.dialog.isShowing());
        assertEquals(activity.items.get(0).name, player.titleView.getText().toString());
        player.playButton.performClick();
        assertTrue(player.isPlaying);
        player.previewButton.performClick();
        assertTrue(player.isPreviewing);
        // The folder is captured before closing, because the assertions after close expect it to
        // be gone and the list to shrink to one row.
        File first = new File(activity.items.get(0).path).getParentFile();
        player.closeButton.performClick();
        assertFalse(player.dialog.isShowing());
        assertTrue(player.waveView.animator.isPaused());
        assertFalse(first.exists());
        assertEquals(1, list(activity).getChildCount());

        File second = new File(activity.adapter.files.get(0).path).getParentFile();
        // The delete control on the remaining row removes the last take, and the empty view shows
        // in place of the list.
        list(activity).getChildAt(0).findViewById(R.id.file_a).performClick();
        assertFalse(second.exists());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void deleteAllEmptiesTheHistory() throws Exception {
        makeTakes();
        // The Chinese locale is held only while the activity is set up and idled, and that is when
        // its ad container is filled with one child.
        Locale.setDefault(Locale.CHINA);
        ActivityController<AudioHistoryActivity> controller = Robolectric.buildActivity(AudioHistoryActivity.class).setup();
        AudioHistoryActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Locale.setDefault(Locale.US);
        assertEquals(1, activity.adContainer.getChildCount());
        assertEquals(2, list(activity).getChildCount());
        // A take deleted elsewhere is gone from the list on return.
        Utils.deleteDir(new File(activity.items.get(0).path).getParent());
        // A pause and resume makes the activity reload from disk, which drops the take removed
        // outside it.
        controller.pause().resume();
        assertEquals(1, list(activity).getChildCount());
        activity.findViewById(R.id.right_button).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.tv_options_dismiss).performClick();
        assertFalse(options.isShowing());
        // Dismissing the options dialog must leave the one remaining take in the audio directory.
        assertEquals(1, Utils.getAudioDir().list().length);

        activity.findViewById(R.id.right_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_options_delete_all).performClick();
        assertEquals(0, Utils.getAudioDir().list().length);
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());

        activity.findViewById(R.id.right_button).performClick();
        // With nothing left, the button opens no new dialog, so the latest dialog is the dismissed
        // one and is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
