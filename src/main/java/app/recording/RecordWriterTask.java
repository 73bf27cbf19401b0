package app.recording;

import android.media.AudioRecord;

import app.tts.RecordFragment;

import c.e.a.d.b.n.Utils;

import java.io.File;
import java.io.FileOutputStream;

/** 录制语音的写入任务： 音轨 ==》 写到文件 -- 》 完成写入：文件头部写入 + 文件数据复制写入；再将音轨倒放 */
public class RecordWriterTask implements  Runnable {

    public final AudioRecorder recorder;

    public RecordWriterTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        byte[] data = new byte[recorder.bufferSize];
        FileOutputStream fos = null;
        try {
            File file = new File(recorder.tempOutputPath);
            // Any old file at the temp path is removed so each take starts from an empty file.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the file could not be opened, nothing is captured, but the header copy, the stop
        // callback and the reversal below still run.
        if (fos != null) {
            // Held here, since stopping clears recorder.audioRecord while this loop may still read.
            AudioRecord audioRecord = recorder.audioRecord;
            while (recorder.recording) {
                int read = audioRecord.read(data, 0, recorder.bufferSize);
                // Only ERROR_INVALID_OPERATION skips a write; otherwise the bytes read are written.
                if (AudioRecord.ERROR_INVALID_OPERATION != read) {
                    try {
                        fos.write(data, 0, read);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 给 pcm 数据加上 wav 头部
        recorder.copyWithWavHeader(recorder.tempOutputPath, recorder.outputWavPath);
        // 删除临时音轨文件, then write the size marker now that the data size is known
        Utils.deleteFile(recorder.tempOutputPath);
        Utils.deleteFile(recorder.tempRecordPath);
        Utils.writeSizeMarker(recorder.recordDir, recorder.elapsedMillis, recorder.dataSize);
        // 归零计时
        recorder.elapsedMillis = 0;
        // 告诉当前录制已经结束
        ((RecordFragment) recorder.uiCallback).onRecordingStop();
        // 将 wav 音轨倒放
        recorder.converter.reverseWav(recorder.outputWavPath, recorder.convertedWavPath);
    }
}
