/*
 * Helpers shared by the Robolectric tests. They build the main screen with the policy already
 * agreed and permissions granted, give a RecordFragment a microphone with a whole-frame buffer,
 * and pump the main looper until a condition holds. They also make and inspect short videos with
 * the machine's ffmpeg and ffprobe.
 */
package org.pelbevia.rewind;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Looper;

import app.tts.RecordFragment;
import app.util.RewindPrefs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the main screen as a user finds it, and waiting on the app's worker threads. */
public class Screens {

    /** The main screen after the policy was agreed, with the permissions the app asks for granted. */
    public static MainActivity main() {
        // This is saved before the activity is built, so MainActivity finds the policy agreed and
        // shows no policy dialog.
        RewindPrefs.getInstance(RuntimeEnvironment.getApplication()).saveInt("key_agree_policy", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Opens the record tab's microphone as a device would: Robolectric's minimum buffer size
     * (22050) is no whole number of stereo frames, which a device never gives.
     */
    public static void microphone(RecordFragment fragment) {
        // 4096 bytes is 1024 stereo 16-bit frames of 4 bytes each, whereas 22050 / 4 = 5512.5. It
        // also holds the 4000-byte burst that RecordFragmentTest feeds in one read.
        fragment.recorder.bufferSize = 4096;
        fragment.recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, 4096);
    }

    /**
     * Runs the main looper, moving the clock on by 10 ms a turn, until the condition holds; ten
     * seconds of real time at the most.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, not looper time, so a condition that never holds fails
        // after about 10 s with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The 10 ms real sleep gives the app's worker threads time to run between looper
            // turns.
            Thread.sleep(10);
        }
    }

    /** Makes a two-second 160x120 MP4 with a tone, with the machine's ffmpeg. */
    public static File video(File file) throws IOException, InterruptedException {
        // -nostdin keeps ffmpeg off the test's input, -y overwrites an existing file, and
        // -shortest ends the output with the shorter of the two 2-second inputs.
        run("ffmpeg", "-nostdin", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-c:v", "mpeg4", "-c:a", "aac",
                "-shortest", file.getPath());
        return file;
    }

    /** What ffprobe reads of a file: its format, duration and stream types, one a line. */
    public static String probe(File file) throws IOException, InterruptedException {
        return run("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration:stream=codec_type",
                "-of", "default=noprint_wrappers=1:nokey=1", file.getPath());
    }

    private static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // stderr is merged into stdout and read to the end before waitFor, so a process that
        // prints a lot cannot stall on a full pipe.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            // A non-zero exit becomes an IOException that carries the command and everything it
            // printed.
            throw new IOException(Arrays.toString(command) + " failed: " + output);
        }
        return output;
    }
}
