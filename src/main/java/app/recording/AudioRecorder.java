/*
 * Records stereo 16-bit PCM from the microphone and turns it into a WAV file plus a reversed copy.
 * toggleRecording is the one entry point. The first call builds the file paths and the
 * AudioRecord, then submits a timer task and a writer task to a pool of two threads. The next call
 * clears the volatile flag and stops and releases the AudioRecord. The writer then adds the header
 * through copyWithWavHeader and starts the reversal, whose result returns through onConvertDone.
 * The tasks read and write this class's public fields directly, and uiCallback is cast to
 * RecordFragment wherever it is used.
 */
package app.recording;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.tts.RecordFragment;
import app.tts.SaveResultTask;

import c.e.a.d.b.n.Utils;

import org.pelbevia.rewind.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录制业务 -- 非UI处理
 *  1，常量：采样率
 *  2，依赖：当前界面、录制的输出、上下文环境、音轨、音轨大小、音轨缓冲、wav 倒放
 *  3，创建线程池：
 *         尺寸为2
 *         工厂：每个线程都是有标记
 *  4，录制结束：
 *      已经没有再录制了，
 *      音轨结束，
 *      清空音轨
 *      删除临时文件
 */
public class AudioRecorder implements WavConverter.WavConvertCallback {

    /** 采样率 */
    public static int sampleRate = 44100;

    /**
     * Raw PCM file that the writer task fills; copyWithWavHeader reads it and it is deleted
     * afterwards.
     */
    public String tempOutputPath;
    public String tempRecordPath;
    /**
     * Target of the reversed copy; onConvertDone hands it to the fragment.
     */
    public String convertedWavPath;
    public Context context;
    public AudioRecord audioRecord;
    public WavConverter converter;
    public File recordDir;
    public RecordController uiCallback;
    /**
     * Set by copyWithWavHeader to the raw length plus 36, then passed to the size marker by the
     * writer task.
     */
    public long dataSize;
    /**
     * Sizes both the writer's read buffer and the copy buffer, so it must be set by
     * toggleRecording before either runs.
     */
    public int bufferSize = 0;
    public final ExecutorService executor;
    /**
     * Volatile because the timer and writer loops poll it on pool threads while toggleRecording
     * changes it on the caller's thread.
     */
    public volatile boolean recording = false;
    public String outputWavPath;
    /**
     * Written by the timer task, read by the writer task for the size marker, then reset to 0
     * there.
     */
    public long elapsedMillis = 0; // 计时

    public AudioRecorder(Context context, RecordController uiCallback) {
        this.context = context;
        this.uiCallback = uiCallback;
        // 固定线程数目2， 工厂创建命名标记
        executor = Executors.newFixedThreadPool(2, new RecordThreadFactory(this));
        converter = new WavConverter(this);
    }

    /** 切换录音的状态 */
    public void toggleRecording() {
        // The same call both starts and stops, depending on the current flag.
        if (recording) {
            // Clearing the flag ends both loops; the writer thread then closes the file, adds the
            // header, writes the size marker, removes the temp files and runs the reversal on its own.
            recording = false;
            // If no recorder exists, only the flag is cleared and nothing is stopped or released.
            if (audioRecord != null) {
                ((RecordFragment) uiCallback).setRecordPath(outputWavPath);
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        } else {
            // 执行录制前的初始化设置操作
            recording = true;
            // Paths are rebuilt on every start from the output directory and string resources.
            recordDir = Utils.getOutputDir();
            outputWavPath = recordDir.getAbsolutePath() + "/" + context.getString(R.string.app_name) + ".wav";
            convertedWavPath = recordDir.getAbsolutePath() + "/" + context.getString(R.string.record_save_path_prefix) + ".wav";
            tempOutputPath = recordDir.getAbsolutePath() + "/tempO.wav";
            tempRecordPath = recordDir.getAbsolutePath() + "/tempR.wav";
            // 初始化录制对象
            if (audioRecord == null) {
                // getMinBufferSize reports errors as negative values, so the size is checked
                // before use.
                bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                        AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT);
                // On an error or zero result, a fixed 2048-byte buffer is used instead.
                if (bufferSize <= 0) {
                    bufferSize = 2048;
                }
                // Stopping sets audioRecord to null, so a fresh recorder is built on each start.
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                        AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize);
            }
            // 通知开始 录制
            ((RecordFragment) uiCallback).onRecordingStart();
            // The tasks are submitted only after startRecording, so the writer's first read hits a
            // started recorder.
            audioRecord.startRecording();
            // 提交录制任务
            executor.execute(new RecordTimerTask(this));
            executor.execute(new RecordWriterTask(this));
        }
    }

    @Override
    public void onConvertDone(boolean b) {
        // Runs on the thread that called reverseWav (the writer thread), so the result is posted
        // through the fragment's handler.
        RecordFragment fragment = (RecordFragment) uiCallback;
        fragment.secondPath = convertedWavPath;
        fragment.handler.post(new SaveResultTask(fragment, b, convertedWavPath));
    }

    /** 写入 wav 头部，再把音轨数据复制到结果 wav 文件中 */
    public final void copyWithWavHeader(String inFilename, String outFilename) {
        FileInputStream in = null;
        FileOutputStream out = null;
        long totalAudioLen = 0;
        // Chunk size follows bufferSize, which must be positive or reads return nothing useful.
        byte[] data = new byte[bufferSize];

        try {
            in = new FileInputStream(inFilename);
            out = new FileOutputStream(outFilename);
            totalAudioLen = in.getChannel().size();
            // 36 is the 44-byte header minus the 8 bytes before the RIFF size field; e.g. 88200
            // data bytes give 88236.
            dataSize = totalAudioLen + 36;
            // Stereo 16-bit: 44100 * 2 channels * 2 bytes = 176400 bytes per second.
            long byteRate = sampleRate * 2 * 16 / 8;
            // 处理 wav 文件所需要的头部
            Utils.writeWavHeader(out, totalAudioLen, dataSize, sampleRate, 2, byteRate);
            // 写入文件
            int read;
            while ((read = in.read(data)) != -1) {
                out.write(data, 0, read);
            }

        } catch (Exception e) {
            // Errors are only printed; the caller goes on to delete temp files and reverse
            // whatever was written.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
