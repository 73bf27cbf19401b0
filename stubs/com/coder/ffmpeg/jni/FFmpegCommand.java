// Stand-in for the FFmpeg command library (not served by any registry): runs the command with the
// machine's ffmpeg program and reports progress, from its "Duration:" and "time=" lines, on the
// main thread.
package com.coder.ffmpeg.jni;

import android.os.Handler;
import android.os.Looper;

import com.coder.ffmpeg.call.IFFmpegCallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCommand {
    private static final Pattern TIME = Pattern.compile("(Duration: |time=)(\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Process running;
    private static volatile boolean cancelled;

    public static void runAsync(final String[] command, final IFFmpegCallBack callBack) {
        cancelled = false;
        MAIN.post(callBack::onStart);
        new Thread(() -> {
            try {
                String[] args = command.clone();
                args = Arrays.copyOf(args, args.length + 1);
                // Shifts the arguments after the program name right by one to insert "-nostdin",
                // so the separate ffmpeg process does not wait on standard input; the real library
                // runs ffmpeg inside the app through native code instead of starting a program.
                System.arraycopy(args, 1, args, 2, args.length - 2);
                args[1] = "-nostdin";
                Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                running = process;
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                double duration = 0;
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = reader.read()) != -1) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    Matcher m = TIME.matcher(line);
                    while (m.find()) {
                        double seconds = Integer.parseInt(m.group(2)) * 3600 + Integer.parseInt(m.group(3)) * 60 + Double.parseDouble(m.group(4));
                        if (m.group(1).startsWith("Duration")) {
                            duration = seconds;
                        } else if (duration > 0) {
                            final int progress = (int) Math.min(99, seconds * 100 / duration);
                            MAIN.post(() -> callBack.onProgress(progress));
                        }
                    }
                    line.setLength(0);
                }
                int exit = process.waitFor();
                running = null;
                if (cancelled) {
                    MAIN.post(callBack::onCancel);
                } else if (exit == 0) {
                    MAIN.post(callBack::onComplete);
                } else {
                    MAIN.post(() -> callBack.onError(new IOException("ffmpeg exited with " + exit)));
                }
            } catch (IOException | InterruptedException e) {
                MAIN.post(() -> callBack.onError(e));
            }
        }, "ffmpeg").start();
    }

    public static void cancel() {
        Process process = running;
        if (process != null) {
            cancelled = true;
            process.destroy();
        }
    }
}
