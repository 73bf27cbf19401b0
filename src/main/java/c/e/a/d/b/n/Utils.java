/*
 * Static helpers that share no state beyond MainApplication.context. They cover vibration and
 * toasts, and the private audio, cache and video folders, made on demand under the files dir. They
 * also cover a DCIM gallery folder, WAV header writing, file copy and delete, and the locale check
 * MainActivity uses to gate ads.
 */
package c.e.a.d.b.n;

import android.content.Context;
import android.os.Environment;
import android.os.Vibrator;
import android.widget.Toast;

import org.pelbevia.rewind.MainApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import app.util.AppUtils;

/**
 * The app's shared helpers: click feedback, toasts, the history folders and file chores.
 */
public class Utils {

    /** Click feedback: a short vibration. */
    public static void clickFeedback() {
        Vibrator vibrator = (Vibrator) MainApplication.context.getSystemService(Context.VIBRATOR_SERVICE);
        // With no vibrator service there is no feedback and no error.
        if (vibrator != null) {
            vibrator.vibrate(20);
        }
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Writes the empty marker "first_second.size" into a take folder. */
    public static void writeSizeMarker(File dir, long first, long second) {
        try {
            // The marker's name carries the numbers: 1200 and 800 give 1200_800.size. An existing
            // file is left as it is, and a failure is only printed.
            new File(dir, first + "_" + second + ".size").createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Writes the 44-byte header of a 16-bit PCM WAV file. */
    public static void writeWavHeader(FileOutputStream out, long audioLength, long riffLength, int sampleRate, int channels, long byteRate) throws IOException {
        // Everything is little-endian. The caller supplies all lengths and rates; only the block
        // align is derived here.
        byte[] header = new byte[44];
        System.arraycopy("RIFF".getBytes(), 0, header, 0, 4);
        putInt(header, 4, riffLength);
        System.arraycopy("WAVEfmt ".getBytes(), 0, header, 8, 8);
        putInt(header, 16, 16);
        // Audio format 1 is PCM. Bytes left unset stay zero, so the channel count must fit in one
        // byte.
        header[20] = 1;
        header[22] = (byte) channels;
        putInt(header, 24, sampleRate);
        // byteRate is written as given; e.g. 44100 Hz mono 16-bit is 88200, stored as 88 58 01 00.
        putInt(header, 28, byteRate);
        // Block align is bytes per frame, so stereo gives 4.
        header[32] = (byte) (channels * 16 / 8);
        header[34] = 16;
        System.arraycopy("data".getBytes(), 0, header, 36, 4);
        putInt(header, 40, audioLength);
        out.write(header, 0, 44);
    }

    private static void putInt(byte[] header, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            header[offset + i] = (byte) (value >> (8 * i));
        }
    }

    public static void copyFile(File source, File dest) throws IOException {
        // Both streams close even when a read or a write throws; dest is truncated and
        // overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Deletes a folder and everything in it. */
    public static void deleteDir(String path) {
        File dir = new File(path);
        // A missing or unlistable folder gives null children, and only the final delete is tried.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Depth-first, so each folder is emptied before its own delete, which succeeds
                    // only on an empty folder.
                    deleteDir(child.getAbsolutePath());
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** The audio history root. */
    public static File getAudioDir() {
        return folder("audio");
    }

    /** A new take folder under the audio history root, named by the time, e.g. "12-16-05-01-09". */
    public static File getOutputDir() {
        // mkdirs runs on each call; if the time string repeats, the existing folder comes back.
        File dir = new File(getAudioDir(), AppUtils.currentTimeString());
        dir.mkdirs();
        return dir;
    }

    /** Where a result is saved in the gallery, or null when that folder can't be made. */
    public static File getGalleryFile(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Rewind");
        // Only the folder is made; the file itself is not created.
        return dir.isDirectory() || dir.mkdirs() ? new File(dir, name) : null;
    }

    /** The media cache folder. */
    public static File getCacheDir() {
        return folder("cache");
    }

    /** The video output folder. */
    public static File getVideoDir() {
        return folder("video");
    }

    /** True abroad, that is where the device's country is not China; no ads are shown then. */
    public static boolean isAbroad() {
        // Reads only the default locale's country, not the SIM or the network, so changing the
        // system region flips the result.
        return !"CN".equals(Locale.getDefault().getCountry());
    }

    private static File folder(String name) {
        File dir = new File(MainApplication.context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }
}
