/*
 * Callbacks for the recording lifecycle, volume and errors; the RESULT_ codes are the values
 * AudioRecorder passes to onError or posts with its error message.
 */
package app.player;

public interface RecordListener {
    int RESULT_FAILED = 0;
    int RESULT_NO_RECORDER = 1;
    //正在游戏，无法录音
    int RESULT_BUSY = 2;
    int RESULT_IN_GAME = 3;
    int RESULT_RECORD_FAILED = 4;
    int RESULT_TIMEOUT = 5;

    void onReset();

    void onFileRecorded(String path, long duration);

    void onPause2();

    void onFinish();

    void onCancel();

    void onStart2();

    void onVolume(int volume);

    void onError(int errorType);
}
