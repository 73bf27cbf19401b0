/*
 * Drives RecordFragment under Robolectric with a microphone source that yields one 4000-byte burst
 * and then nothing. A take is started and stopped with the record button, and the test pumps the
 * main looper until the play buttons turn clickable. It then checks the forward file, its reversed
 * twin, the take folder with its size marker, and how playback and long-press clearing respond to
 * the recording state. Screens.microphone runs before each take so the recorder reads with a
 * 4096-byte buffer.
 */
package app.tts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelbevia.rewind.Screens.waitUntil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelbevia.rewind.MainActivity;
import org.pelbevia.rewind.R;
import org.pelbevia.rewind.Screens;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import c.e.a.d.b.n.Utils;

@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {
    /** 1000 stereo frames the microphone gives once, then silence without data. */
    private final byte[] audio = new byte[4000];
    /**
     * This flag flips to true on the first read. The tests wait on it to know the recorder got the
     * audio, and every later read sees it set and returns 0.
     */
    private final AtomicBoolean given = new AtomicBoolean();
    private RecordFragment fragment;

    @Before
    public void setUp() {
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (i * 7);
        }
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                if (given.getAndSet(true)) {
                    return 0;
                }
                // This copies all 4000 bytes whatever size is asked for, so the recorder's read
                // buffer must hold that many; Screens.microphone sets it to 4096.
                System.arraycopy(audio, 0, data, offset, audio.length);
                return audio.length;
            }
        });
        // Every player is told its source lasts 1000 ms and prepares with no delay, so the play
        // clicks below can start playback without extra looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = Screens.main();
        fragment = MainActivity.getAudioFragment(activity);
        Screens.microphone(fragment);
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordsATakeForwardAndReversedAndPlaysIt() throws Exception {
        fragment.recordButton.performClick();
        assertTrue(fragment.recorder.recording);
        waitUntil(given::get);
        fragment.recordButton.performClick();
        waitUntil(() -> fragment.secondPlayButton.isClickable());

        byte[] a = Files.readAllBytes(new File(fragment.firstPath).toPath());
        byte[] b = Files.readAllBytes(new File(fragment.secondPath).toPath());
        // The file is 4044 bytes: a 44-byte header followed by the 4000 recorded bytes, unchanged.
        assertEquals(44 + audio.length, a.length);
        assertArrayEquals(audio, Arrays.copyOfRange(a, 44, a.length));
        ByteBuffer header = ByteBuffer.wrap(a).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(audio.length, header.getInt(40));
        // The RIFF size counts everything after its own field: 4000 data bytes plus 36 header
        // bytes gives 4036.
        assertEquals(audio.length + 36, header.getInt(4));
        assertArrayEquals(Arrays.copyOf(a, 44), Arrays.copyOf(b, 44));
        // Each 2-byte sample at offset i of A must sit at the mirrored place in B. For example, i
        // = 44 maps to 4042, the last sample, and i = 4042 maps back to 44.
        for (int i = 44; i < a.length; i += 2) {
            assertEquals(a[i], b[a.length - (i - 44) - 2]);
            assertEquals(a[i + 1], b[a.length - (i - 44) - 1]);
        }
        File take = new File(fragment.firstPath).getParentFile();
        assertEquals(Utils.getAudioDir(), take.getParentFile());
        String[] marker = take.list((dir, name) -> name.endsWith(".size"));
        assertEquals(1, marker.length);
        // The marker name ends with the RIFF size, which is 4036 here.
        assertTrue(marker[0].endsWith("_" + (audio.length + 36) + ".size"));
        assertFalse(new File(take, "tempO.wav").exists());

        fragment.firstPlayButton.performClick();
        assertTrue(fragment.firstPlaying);
        assertTrue(fragment.player.isPlaying());
        fragment.secondPlayButton.performClick();
        assertTrue(fragment.secondPlaying);
        assertFalse(fragment.firstPlaying);

        // Recording stops the playback; once it ends, B plays again.
        Screens.microphone(fragment);
        // given is already set, so this second take reads no audio. It only has to stop B's
        // playback and then finish.
        fragment.recordButton.performClick();
        assertFalse(fragment.secondPlaying);
        fragment.recordButton.performClick();
        waitUntil(() -> fragment.secondPlayButton.isClickable());
        fragment.secondPlayButton.performClick();
        assertTrue(fragment.secondPlaying);
    }

    @Test
    public void longPressClearsATakeButNotWhileRecording() throws Exception {
        fragment.recordButton.performClick();
        waitUntil(given::get);
        // A long press while recording is refused: performLongClick reports it unhandled and only
        // the stop-first tip appears.
        assertFalse(fragment.recordButton.performLongClick());
        assertEquals(fragment.getString(R.string.record_stop_first_tip), ShadowToast.getTextOfLatestToast());
        fragment.recordButton.performClick();
        waitUntil(() -> fragment.secondPlayButton.isClickable());

        // Once recording has stopped, the long press clears the take: the empty tip shows, both
        // play buttons are disabled and firstPath is emptied.
        assertTrue(fragment.recordButton.performLongClick());
        assertEquals(fragment.getString(R.string.record_empty_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.firstPlayButton.isClickable());
        assertFalse(fragment.secondPlayButton.isClickable());
        assertEquals("", fragment.firstPath);
    }
}
