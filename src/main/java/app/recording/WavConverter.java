/*
 * Reverses a WAV file's audio in memory. It reads the whole file into one array, leaves the first
 * 44 bytes as the header, and swaps 2-byte samples from both ends of the data toward the middle.
 * It then writes the array to the output path and reports the outcome through WavConvertCallback.
 * The writer task calls it once per recording, and AudioRecorder receives the callback.
 */
package app.recording;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** wav 倒放：保留 44 字节的头部，把之后的 16 位采样顺序反转后写出 */
public class WavConverter {

    public final WavConvertCallback callback;

    public WavConverter(WavConvertCallback callback) {
        this.callback = callback;
    }

    public void reverseWav(String wavInPath, String wavOutPath) {
        int counter = 0;
        // 44 is the canonical WAV header length; bytes before it are not touched.
        int offset = 44;
        byte[] data;
        byte[] newData;
        byte bt1;
        byte bt2;
        byte bt3;
        byte bt4;
        int i;
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        DataInputStream dataInputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        DataOutputStream dataOutputStream = null;

        try {
            long length = new File(wavInPath).length();
            // The whole file must fit in one array; its length is cast to int.
            data = new byte[(int)length];

            fileInputStream = new FileInputStream(wavInPath);
            bufferedInputStream = new BufferedInputStream(fileInputStream, 4096);
            dataInputStream = new DataInputStream(bufferedInputStream);

            // Copies one byte at a time until available() reports nothing left.
            while(dataInputStream.available() > 0){
                data[counter] = dataInputStream.readByte();
                counter++;
            }

            // (length + 44) / 2 is the midpoint of the data region. For a 52-byte file, i = 44
            // swaps bytes 44–45 with 50–51, i = 46 swaps 46–47 with 48–49, and the loop stops at
            // 48.
            for(i = offset; i < (data.length + 44)/2 ; i += 2){

                bt1 = data[i];
                bt2 = data[i+1];
                // Mirror position of i within the data region, counted from the end of the file.
                bt3 = data[data.length-1-(i-offset)-1];
                bt4 = data[data.length-1-(i-offset)];

                // Each 16-bit sample moves as a unit. In stereo data this also exchanges the left
                // and right samples of each frame.
                data[i] = bt3;
                data[i+1] = bt4;
                data[data.length-1-(i-offset)-1] = bt1;
                data[data.length-1-(i-offset)] = bt2;
            }
            // newData refers to the same array; no copy is made.
            newData = data;
            fileOutputStream = new FileOutputStream(wavOutPath);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 4096);
            dataOutputStream = new DataOutputStream(bufferedOutputStream);

            dataOutputStream.write(newData , 0 , newData.length);
            dataOutputStream.flush();
            // Success is reported only after the flush; any exception above reports false instead.
            callback.onConvertDone(true);

        } catch (Exception e) {
            callback.onConvertDone(false);
        } finally {
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(dataOutputStream != null){
                try {
                    dataOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(fileInputStream != null){
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Implemented by AudioRecorder, which forwards the outcome to the recording screen.
     */
    public interface  WavConvertCallback {
        void onConvertDone(boolean isSuccess);
    }
}
