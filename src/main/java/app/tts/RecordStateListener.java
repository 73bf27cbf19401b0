/*
 * RecordFragment calls it with state 1 and the current wall-clock time when recording starts.
 */
package app.tts;

public interface RecordStateListener {
    void onRecordStateChanged(int state, long time);
}
