/*
 * Checks WavConverter.reverseWav on a tiny file. The 44-byte header must come through unchanged
 * while the 16-bit samples after it come out in reverse order. The callback must report true for a
 * real input and false for a missing one.
 */
package app.recording;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WavConverterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void reversalKeepsTheHeaderAndReversesTheSamples() throws Exception {
        byte[] wav = new byte[44 + 8];
        for (int i = 0; i < 44; i++) {
            wav[i] = (byte) (100 + i);
        }
        byte[] samples = {1, 2, 3, 4, 5, 6, 7, 8};
        System.arraycopy(samples, 0, wav, 44, 8);
        File in = folder.newFile("a.wav");
        Files.write(in.toPath(), wav);
        File out = new File(folder.getRoot(), "b.wav");
        // A one-element array lets the lambda store the result. It is read right after reverseWav
        // returns, so the callback must have run by then.
        boolean[] done = new boolean[1];
        new WavConverter(isSuccess -> done[0] = isSuccess).reverseWav(in.getPath(), out.getPath());

        byte[] reversed = Files.readAllBytes(out.toPath());
        assertEquals(true, done[0]);
        byte[] expected = wav.clone();
        // Samples are reversed as 2-byte pairs, not single bytes: 1,2 3,4 5,6 7,8 becomes 7,8 5,6
        // 3,4 1,2.
        System.arraycopy(new byte[]{7, 8, 5, 6, 3, 4, 1, 2}, 0, expected, 44, 8);
        assertArrayEquals(expected, reversed);

        // An input path that does not exist must reach the callback as false.
        new WavConverter(isSuccess -> done[0] = isSuccess).reverseWav(new File(folder.getRoot(), "none.wav").getPath(), out.getPath());
        assertEquals(false, done[0]);
    }
}
