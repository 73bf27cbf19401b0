/*
 * Callbacks a recorder uses to report its output path and when recording starts and stops.
 */
package app.recording;

/** What the recorder tells its screen. */
public interface RecordController {
    void setRecordPath(String path);

    void onRecordingStart();

    void onRecordingStop();
}
