/*
 * Unit checks of Utils under Robolectric: the WAV header bytes, the take folder and its size
 * marker, file copy and recursive delete, and the country test behind isAbroad. The default locale
 * is captured when each test instance is made and put back afterwards, because one test changes
 * it.
 */
package c.e.a.d.b.n;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.listener.AudioNameFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void wavHeaderDescribesStereo16BitPcm() throws Exception {
        File wav = new File(Utils.getCacheDir(), "header.wav");
        try (FileOutputStream out = new FileOutputStream(wav)) {
            // As the asserts read them, the arguments are: data size 1000000, RIFF size 1000036
            // (data + 36), 44100 Hz, 2 channels, and byte rate 176400, which is 44100 * 2 channels
            // * 2 bytes.
            Utils.writeWavHeader(out, 1000000, 1000036, 44100, 2, 176400);
        }
        byte[] bytes = Files.readAllBytes(wav.toPath());
        assertEquals(44, bytes.length);
        ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(bytes, 0, 4));
        assertEquals(1000036, header.getInt(4));
        assertEquals("WAVEfmt ", new String(bytes, 8, 8));
        assertEquals(16, header.getInt(16));
        assertEquals(1, header.getShort(20));
        assertEquals(2, header.getShort(22));
        assertEquals(44100, header.getInt(24));
        assertEquals(176400, header.getInt(28));
        // A block align of 4 is one stereo frame of two 16-bit samples.
        assertEquals(4, header.getShort(32));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(bytes, 36, 4));
        assertEquals(1000000, header.getInt(40));
    }

    @Test
    public void takeFolderIsNewUnderHistoryAndKeepsItsSizeMarker() {
        File take = Utils.getOutputDir();
        assertTrue(take.isDirectory());
        assertEquals(Utils.getAudioDir(), take.getParentFile());
        // The new folder's name is one that AudioNameFilter accepts inside the audio directory.
        assertTrue(new AudioNameFilter(null).accept(Utils.getAudioDir(), take.getName()));
        Utils.writeSizeMarker(take, 1234, 5678);
        // The marker is named 1234_5678.size from its two numbers, and the folder holds nothing
        // else, so getOutputDir returns a new, empty folder.
        assertArrayEquals(new String[]{"1234_5678.size"}, take.list());
    }

    @Test
    public void copiesAFileAndDeletesFilesAndFolders() throws Exception {
        File dir = new File(Utils.getAudioDir(), "01-02-03-04-05");
        new File(dir, "inner").mkdirs();
        File source = new File(dir, "a.wav");
        // 20000 bytes of cycling values, so a copy that drops or reorders bytes fails the
        // comparison.
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        Files.write(source.toPath(), data);
        File copy = new File(dir, "inner/b.wav");
        Utils.copyFile(source, copy);
        assertArrayEquals(data, Files.readAllBytes(copy.toPath()));

        Utils.deleteFile(source.getAbsolutePath());
        assertFalse(source.exists());
        // deleteDir removes a folder that still holds inner/b.wav, so it deletes recursively,
        // while the audio directory above it stays.
        Utils.deleteDir(dir.getAbsolutePath());
        assertFalse(dir.exists());
        assertTrue(Utils.getAudioDir().isDirectory());
    }

    @Test
    public void abroadMeansAnyCountryButChina() {
        Locale.setDefault(Locale.CHINA);
        assertFalse(Utils.isAbroad());
        Locale.setDefault(Locale.US);
        assertTrue(Utils.isAbroad());
    }
}
