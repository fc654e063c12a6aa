/*
 * Captures microphone audio with Android's AudioRecord on a background thread and writes it to the
 * configured file, either as raw little-endian PCM or as MP3 through the LAME encoder, while
 * posting per-second progress, volume levels and end states to a handler. startRecordingTo
 * prepares the AudioRecord if needed, picks the format, sets the status to RECORDING and starts a
 * thread running run(). That thread loops reading buffers until stopRecording, pauseRecording or
 * stopRecording2 change the shared status from another thread, or the maximum duration is reached.
 * stopWithError nulls the AudioRecord, so the next start prepares a fresh one.
 */
package app.player;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Message;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ActivityHelper;
import com.dalvatra.lib.util.IoUtils;
import com.dalvatra.lib.util.media.AudioType;
import com.dalvatra.mp3lib.AndroidLame;
import com.dalvatra.mp3lib.LameBuilder;

import app.player.config.AudioConfig;
import app.player.status.RecordStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.Set;

public class AudioRecorder extends AbstractRecorder {

    private AndroidLame mp3Encoder;
    private AudioRecord audioRecord;
    private int bufferSize;
    private static AudioRecorder instance;

    /**
     * Fixes a linear map from log10 of a buffer's mean square to a 0–100 volume, where log10(max²)
     * × LOW maps to 0 and log10(max²) × HIGH maps to 100.
     */
    private static void initVolumeCurves() {
        double byteValue = Math.log10(127d * 127d);
        double shortValue = Math.log10(32767d * 32767d);

        VolumeCurve.BYTE_MULTIPLE = 100 / (byteValue * VolumeCurve.BYTE_HIGH_FACTOR - byteValue * VolumeCurve.BYTE_LOW_FACTOR);
        VolumeCurve.BYTE_DIFFER = byteValue * VolumeCurve.BYTE_LOW_FACTOR * VolumeCurve.BYTE_MULTIPLE;

        // For 16-bit samples log10(32767²) ≈ 9.031, so SHORT_MULTIPLE = 100 / (9.031 × 0.45) ≈
        // 24.6 and SHORT_DIFFER ≈ 9.031 × 0.5 × 24.6 ≈ 111.1; a mean square of 10^8.579 then
        // yields 100.
        VolumeCurve.SHORT_MULTIPLE = 100 / (shortValue * VolumeCurve.SHORT_HIGH_FACTOR - shortValue * VolumeCurve.SHORT_LOW_FACTOR);
        VolumeCurve.SHORT_DIFFER = shortValue * VolumeCurve.SHORT_LOW_FACTOR * VolumeCurve.SHORT_MULTIPLE;

        ILogger.getLogger("media").debug(String.format(Locale.getDefault(), "byte multiple-->%.2f\nbyte differ-->%.2f\nshort multiple-->%.2f\nshort differ-->%.2f",
                VolumeCurve.BYTE_MULTIPLE, VolumeCurve.BYTE_DIFFER, VolumeCurve.SHORT_MULTIPLE, VolumeCurve.SHORT_DIFFER));
    }

    private AudioRecorder(Context context) {
        super(context);
        // getInstance limits construction to its first call, so the static curve values are set
        // before any instance can record.
        initVolumeCurves();
    }

    @Override
    protected void releaseCore() {
        // The AudioRecord is stopped and released only if it reached STATE_INITIALIZED; the status
        // becomes RELEASED either way.
        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            stopAudioRecord(audioRecord);
            audioRecord.release();
            audioRecord = null;
        }
        setStatus(RecordStatus.STATUS_RELEASED);
        cleanup();
    }

    @Override
    AudioConfig createConfiguration() {
        return AudioConfig.getInstance();
    }

    private void cleanup() {
    }

    private void prepareBuffer() {
    }

    private void processPcmBuffer(short[] shorts) {
    }

    private void initMp3Encoder() {
        if (mp3Encoder == null) {
            // Built once and reused until run()'s finally block closes it and sets it back to
            // null, so sample rate, channel count and bitrate are read from the configuration at
            // the start of each MP3 take.
            mp3Encoder = new LameBuilder().setInSampleRate(configuration.getAudioParams().getSampleRate())
                    .setOutChannels(configuration.getAudioParams().getOutChannelCount())
                    .setOutBitrate(configuration.getAudioParams().getBitRate())
                    .build();
        }
    }

    /**
     * Only the first call's Context reaches the constructor; later arguments are ignored.
     */
    public static AudioRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecorder(context);
        }
        return instance;
    }

    public static AudioRecorder getInstance() {
        return getInstance(Utils.getApp());
    }

    /**
     * Returns the existing instance, or null if none exists yet, without creating one.
     */
    public static AudioRecorder peekInstance() {
        return instance;
    }

    public void prepare() {
        String target = configuration.getAudioParams().getRecordFilePath();
        prepareRecorder(target);
    }

    private void prepareRecorder(String target) {
        configuration.getAudioParams().setRecordFilePath(target);
        // An existing AudioRecord is kept, so new sample rate or channel settings apply only once
        // it has been set back to null.
        if (audioRecord == null) {
            int requirementBuffSize = AudioRecord.getMinBufferSize(configuration.getAudioParams().getSampleRate(),
                    configuration.getAudioParams().getChannelConfiguration(), configuration.getAudioParams().getAudioEncoding());
            // Rounds the platform minimum buffer size in bytes up to a multiple of 1920: a minimum
            // of 3584 gives 3584 / 1920 = 1 with remainder 1664, so bufferSize = 2 × 1920 = 3840.
            // An exact multiple such as 3840 stays as it is.
            bufferSize = (requirementBuffSize / 1920 + (requirementBuffSize % 1920 > 0 ? 1 : 0)) * 1920;
            audioRecord = new AudioRecord(configuration.getAudioParams().getAudioSource(), configuration.getAudioParams().getSampleRate(),
                    configuration.getAudioParams().getChannelConfiguration(), configuration.getAudioParams().getAudioEncoding(),
                    bufferSize);
        }
        setStatus(RecordStatus.STATUS_PREPARED);
    }

    public int getAudioSessionId() {
        if (audioRecord != null) {
            return audioRecord.getAudioSessionId();
        }
        // Returns 0 when no AudioRecord exists.
        return 0;
    }

    @Override
    public boolean isRecording() {
        return getStatus() == RecordStatus.STATUS_RECORDING;
    }

    @Override
    public void setMaxDuration(int second) {
        configuration.getAudioParams().setMaxDuration(second);
    }

    @Override
    public void setSampleRate(int sampleRate) {
        configuration.getAudioParams().setSampleRate(sampleRate);
    }

    @Override
    public void setOutputPath(String path) {
        configuration.getAudioParams().setRecordFilePath(path);
    }

    @Override
    @Deprecated
    public void setBitrate(int bitrate) {
        configuration.getAudioParams().setBitRate(bitrate);
    }

    @Override
    public void startRecording() {
        // A plain start records PCM to the configured path.
        startRecordingTo(configuration.getAudioParams().getRecordFilePath(), AudioType.FILE_PCM);
    }

    @Override
    public void startRecordingTo(String path, AudioType type) {

        // While a blocking activity is open, the status becomes ERROR and the listener gets
        // RESULT_BUSY synchronously, so no thread starts.
        if (isRecordingBlocked()) {
            ILogger.getLogger("media").warn("abort audio record when in game");
            setStatus(RecordStatus.STATUS_ERROR);

            if (listener != null) {
                listener.onError(RecordListener.RESULT_BUSY);
            }
            return;
        }
        PlayerFactory.release();
        configuration.getAudioParams().setRecordFilePath(path);
        // Re-prepares unless the recorder is PREPARED with an AudioRecord, which covers the first
        // start, the state after stopWithError, and FINISHED or CANCEL after an earlier take.
        if (getStatus() != RecordStatus.STATUS_PREPARED || audioRecord == null) {
            prepareRecorder(path);
        }
        audioType = type;
        // Only MP3 gets an encoder; any other requested type is recorded as PCM, and audioType is
        // the value run() switches on.
        switch (type) {
            case FILE_MP3:
                initMp3Encoder();
                break;
            default:
                audioType = AudioType.FILE_PCM;
        }

        // Must be RECORDING before the thread starts, because the read loops in recordPcm and
        // recordMp3 run only while it stays RECORDING.
        setStatus(RecordStatus.STATUS_RECORDING);
        Thread th = new Thread(this);
        th.start();
    }

    /**
     * True when Restricted or any activity class in supportedClasses is open; a null set checks
     * Restricted alone.
     */
    private boolean isRecordingBlocked() {
        boolean result = ActivityHelper.isActivityOpen(Restricted.class);
        Set classes = supportedClasses;
        if (classes == null) {
            return result;
        }

        for (Class<?> clz : (Set<Class<?>>) classes) {
            boolean b = ActivityHelper.isActivityOpen(clz);

            if (b) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Sets ERROR first so that run()'s finally block skips its own stop and reporting. It then
     * releases and nulls the AudioRecord, forcing the next startRecordingTo to prepare a new one,
     * and posts message 4 with the error type in arg1.
     */
    private void stopWithError(int errorType) {
        setStatus(RecordStatus.STATUS_ERROR);
        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.stop();
        }
        if (audioRecord != null) {
            audioRecord.release();
        }
        audioRecord = null;
        sendMessage(4, errorType);
    }

    @Override
    public void stopRecording() {
        // Both guards report RESULT_NO_RECORDER to the listener instead of throwing, so a stop
        // outside an active take changes nothing.
        if (getStatus() == RecordStatus.STATUS_ERROR) {
            ILogger.getLogger("media").warn("current audio record error ,abort finish operation");
            if (listener != null) {
                listener.onError(RecordListener.RESULT_NO_RECORDER);
            }
            return;
        }
        if (getStatus() != RecordStatus.STATUS_RECORDING) {
            ILogger.getLogger("media").warn("current is not audio record,abort finish operation");
            if (listener != null) {
                listener.onError(RecordListener.RESULT_NO_RECORDER);
            }
            return;
        }

        ILogger.getLogger("media").debug("audio record finished");
        // startTime holds elapsed milliseconds written by checkMaxDuration on the recording
        // thread; with a 1 s minimum, stopping after 800 ms gives 800 < 1000 and the take ends as
        // CANCEL instead of FINISHED.
        if (startTime < configuration.getAudioParams().getMinDuration() * 1000) {
            endRecording(true);
        } else {
            endRecording(false);
        }
    }

    @Override
    public void pauseRecording() {
        if (getStatus() == RecordStatus.STATUS_ERROR) {
            ILogger.getLogger("media").warn("current audio record error ,abort cancel operation");
            if (listener != null) {
                listener.onError(RecordListener.RESULT_NO_RECORDER);
            }
            return;
        }
        if (getStatus() != RecordStatus.STATUS_RECORDING) {
            ILogger.getLogger("media").warn("current is not audio record,abort cancel operation");
            if (listener != null) {
                listener.onError(RecordListener.RESULT_NO_RECORDER);
            }
            return;
        }
        ILogger.getLogger("media").debug("audio record canceled");
        // A pause always ends the take as a cancel, whatever the elapsed time.
        endRecording(true);
    }

    public void stopRecording2() {
        // Skips the error and state guards and the minimum-duration test; endRecording still acts
        // only in RECORDING or CANCEL.
        endRecording(false);
    }

    /**
     * Runs on the caller's thread. Moving the status away from RECORDING is what ends the read
     * loop on the recording thread, which then reports the final state in run()'s finally block.
     * From CANCEL it returns to PREPARED, so the next start reuses the AudioRecord.
     */
    private void endRecording(boolean cancel) {

        if (getStatus() == RecordStatus.STATUS_RECORDING) {
            stopAudioRecord(audioRecord);

            if (cancel) {
                setStatus(RecordStatus.STATUS_CANCEL);
            } else {
                setStatus(RecordStatus.STATUS_FINISHED);
            }
        } else if (getStatus() == RecordStatus.STATUS_CANCEL) {
            stopAudioRecord(audioRecord);
            setStatus(RecordStatus.STATUS_PREPARED);
        }
    }

    private void stopAudioRecord(AudioRecord audioRecord) {
        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.stop();
        }
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        // startTime is reset before the loop, so with a positive minimum duration a stop before
        // the first pass compares 0 against it and cancels.
        sendState(0);
        startTime = 0;
        long startTimeStamp = System.currentTimeMillis();
        try {
            int state = audioRecord.getState();
            if (state == AudioRecord.STATE_INITIALIZED) {
                audioRecord.startRecording();
            }
            long reqTime = System.currentTimeMillis() - startTimeStamp;
            // If starting the AudioRecord took more than 300 ms, the take is aborted with
            // RESULT_IN_GAME before any file is opened.
            if (reqTime > 300) {
                stopWithError(RecordListener.RESULT_IN_GAME);
                ILogger.getLogger("media").warn(String.format("elapsed time:%s", reqTime));
                return;
            }

            int recordState = audioRecord.getRecordingState();
            // A start that left the recorder uninitialized or not in RECORDSTATE_RECORDING is
            // reported the same way.
            if ((state != AudioRecord.STATE_INITIALIZED) || (recordState != AudioRecord.RECORDSTATE_RECORDING)) {
                ILogger.getLogger("media").warn(String.format("state:%s,record state:%s", state, recordState));
                stopWithError(RecordListener.RESULT_IN_GAME);
                return;
            }
            // openOutputStream returns null when the file cannot be opened; a later write or flush
            // then throws NullPointerException, which the catch below turns into
            // stopWithError(RESULT_FAILED).
            fos = openOutputStream(configuration.getAudioParams().getRecordFilePath());

            switch (audioType) {
                case FILE_PCM:
                    recordPcm(fos);
                    break;
                case FILE_MP3:
                    recordMp3(fos);
                    break;
                default:
                    throw new UnsupportedOperationException("unsupported record file type: " + audioType.name());
            }
        } catch (Exception e) {
            ILogger.getLogger("media").error("audio record failed", e);
            stopWithError(RecordListener.RESULT_FAILED);
        } finally {
            // Skipped after stopWithError, which already stopped the recorder and posted its
            // error. A status still RECORDING here becomes a failure, while FINISHED and CANCEL
            // post states 1 and 5.
            if (audioRecord != null && getStatus() != RecordStatus.STATUS_ERROR) {
                stopAudioRecord(audioRecord);
                if (getStatus() == RecordStatus.STATUS_RECORDING) {
                    sendMessage(4, RecordListener.RESULT_FAILED);
                    setStatus(RecordStatus.STATUS_ERROR);
                } else if (getStatus() == RecordStatus.STATUS_FINISHED) {
                    sendState(1);
                } else if (getStatus() == RecordStatus.STATUS_CANCEL) {
                    sendState(5);
                }
            }
            // The finally block closes the stream, and for MP3 closes and nulls the encoder, on
            // every exit, so the next MP3 take builds a fresh encoder.
            IoUtils.closeQuietly(fos);
            if (audioType == AudioType.FILE_MP3) {
                mp3Encoder.close();
                mp3Encoder = null;
            }
            cleanup();
        }
    }

    /**
     * Advances the base by exactly 1000 ms per tick instead of resetting it to now, so message 3
     * goes out once per elapsed second without drift; after a 2500 ms stall, the next two passes
     * each post one tick.
     */
    private long tickProgress(long startTimeStamp) {
        long reqTime = System.currentTimeMillis() - startTimeStamp;
        if (reqTime >= 1000) {
            startTimeStamp += 1000;
            sendState(3);
        }
        return startTimeStamp;
    }

    /**
     * Stores elapsed milliseconds in the shared startTime that stopRecording reads, and returns
     * false once they reach maxDuration × 1000; with a 60 s limit, the first pass at or after
     * 60000 ms ends the take as FINISHED.
     */
    private boolean checkMaxDuration(long startTimeStamp) {
        startTime = System.currentTimeMillis() - startTimeStamp;
        if (startTime >= configuration.getAudioParams().getMaxDuration() * 1000) {
            ILogger.getLogger("media").warn(String.format("audio record max duration-->%ss,stop record", configuration.getAudioParams().getMaxDuration()));
            return false;
        }
        return true;
    }

    /**
     * 8-bit version of the meter using the BYTE curve; each squared sample is at most 16384 and is
     * summed in an int.
     */
    private void updateVolumeFromBytes(byte[] buffer, int size) {
        int totalAmplitude8 = 0;
        for (int i = 0; i < size; i++) {
            totalAmplitude8 += buffer[i] * buffer[i];
        }
        double amplitude = (double) totalAmplitude8 / size;

        int volume8 = calculateVolume(Math.log10(amplitude), VolumeCurve.BYTE_MULTIPLE, VolumeCurve.BYTE_DIFFER);

        sendMessage(2, volume8);
    }

    static class VolumeCurve {
        private static double BYTE_MULTIPLE;
        private static double SHORT_MULTIPLE;
        private static double BYTE_DIFFER;
        private static double SHORT_DIFFER;

        private static double BYTE_LOW_FACTOR = .81, BYTE_HIGH_FACTOR = .865d;
        private static double SHORT_LOW_FACTOR = .5d, SHORT_HIGH_FACTOR = .95d;
    }

    /**
     * Maps log10 of the mean square of the first size samples through the SHORT curve: a constant
     * amplitude of 10000 gives 10^8, so the volume is (int)(8 × 24.6 − 111.1) = 85. The result is
     * not clamped, and a read of 0 samples gives 0/0 = NaN, which the int cast turns into 0.
     */
    private void updateVolumeFromShorts(short[] buffer, int size) {
        long totalAmplitude16 = 0;
        for (int i = 0; i < size; i++) {
            totalAmplitude16 += buffer[i] * buffer[i];
        }
        double amplitude = (double) totalAmplitude16 / size;

        int volume16 = calculateVolume(Math.log10(amplitude), VolumeCurve.SHORT_MULTIPLE, VolumeCurve.SHORT_DIFFER);

        sendMessage(2, volume16);
    }

    private static int calculateVolume(double mean, double multiple, double differ) {
        return (int) (mean * multiple - differ);
    }

    private void recordPcm(FileOutputStream fos) throws IOException {
        prepareBuffer();
        // Reads shorts, so a 3840-byte buffer gives 1920 samples per read.
        int bufferSize16 = bufferSize / 2;
        long startTimeStamp = System.currentTimeMillis();
        long baseTimeStamp = startTimeStamp;
        short[] buffer16 = new short[bufferSize16];

        while (getStatus() == RecordStatus.STATUS_RECORDING) {
            baseTimeStamp = tickProgress(baseTimeStamp);
            if (!checkMaxDuration(startTimeStamp)) {
                setStatus(RecordStatus.STATUS_FINISHED);
                break;
            }
            int size = audioRecord.read(buffer16, 0, bufferSize16);

            if (size > 0) {
                try {
                    if (interpolator != null) {
                        // The array the interpolator returns replaces buffer16 for this write and
                        // for later reads.
                        buffer16 = interpolator.process(buffer16);
                    }
                    processPcmBuffer(buffer16);
                    // Only size × 2 bytes are written, so a short read stores just the samples
                    // received.
                    fos.write(toBytes(buffer16), 0, size * 2);
                } catch (IOException e) {
                    ILogger.getLogger("media").error("audio record failed", e);
                    throw e;
                }
            }
            // Runs even when size ≤ 0, so every pass posts a volume message.
            updateVolumeFromShorts(buffer16, size);
        }
        fos.flush();
    }

    private void recordMp3(FileOutputStream fos) throws IOException {
        initMp3Encoder();
        prepareBuffer();
        long startTimeStamp = System.currentTimeMillis();
        long baseTimeStamp = startTimeStamp;
        int bufferSize16 = bufferSize / 2;
        // Output space is 1.25 × samples + 7200 bytes: 1920 samples give 9600, which is aligned up
        // to 10240 and kept because it exceeds the 3840-byte record buffer.
        int mp3BufferSize = (int) (bufferSize16 * 1.25d + 7200d);

        // round up to a multiple of 1024, but never below the record buffer size
        int mp3BufferSizeAligned = (mp3BufferSize / 1024 + (mp3BufferSize % 1024 > 0 ? 1 : 0)) * 1024;
        int mp3BufferLength = mp3BufferSizeAligned >= bufferSize ? mp3BufferSizeAligned : bufferSize;
        short[] buffer8 = new short[bufferSize16];
        byte[] buffer16 = new byte[mp3BufferLength];

        while (getStatus() == RecordStatus.STATUS_RECORDING) {
            baseTimeStamp = tickProgress(baseTimeStamp);

            if (!checkMaxDuration(startTimeStamp)) {
                setStatus(RecordStatus.STATUS_FINISHED);
                break;
            }
            int size = audioRecord.read(buffer8, 0, bufferSize16);
            if (size > 0) {
                if (interpolator != null) {
                    buffer8 = interpolator.process(buffer8);
                }
                // The same mono samples are passed as both left and right input; size16 is the
                // count of MP3 bytes to write.
                int size16 = mp3Encoder.encode(buffer8, buffer8, size, buffer16);

                if (size16 > 0) {
                    try {
                        fos.write(buffer16, 0, size16);
                    } catch (IOException e) {
                        ILogger.getLogger("media").error(e.getLocalizedMessage());
                        throw e;
                    }
                }
            }
            updateVolumeFromShorts(buffer8, size);
        }

        // After the loop, the encoder's remaining output is drained into the same buffer before
        // the file is flushed.
        int outputMp3Buff = mp3Encoder.flush(buffer16);
        if (outputMp3Buff > 0) {
            fos.write(buffer16, 0, outputMp3Buff);
        }
        fos.flush();
    }

    private void sendState(int status) {
        handler.sendEmptyMessage(status);
    }

    /**
     * Sends the code in what and a value in arg1; the volume readings use 2 and the error reports
     * use 4.
     */
    private void sendMessage(int what, int arg1) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        handler.sendMessage(msg);
    }

    /**
     * Deletes any existing file and then opens it for appending, so each take starts from an empty
     * file; a failure is logged and null returned.
     */
    private FileOutputStream openOutputStream(String target) {
        FileOutputStream stream = null;
        File file = FileUtils.getFileByPath(target);
        FileUtils.delete(file);
        try {
            stream = new FileOutputStream(file, true);
        } catch (FileNotFoundException e) {
            ILogger.getLogger("media").error("initOutputStreamSource failed", e);
        }
        return stream;
    }

    private byte[] toBytes(short[] s) {
        if (s == null) {
            return null;
        }
        byte[] buff = new byte[s.length * 2];
        // Little-endian, two bytes per sample: 1920 shorts become 3840 bytes; a null input gives
        // null.
        ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(s);
        return buff;
    }

    private short[] toShorts(byte[] buff) {
        if (buff == null) {
            return null;
        }
        // Reverses toBytes; an odd trailing byte is dropped because the length is halved with
        // integer division.
        short[] ss = new short[buff.length / 2];
        ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(ss);
        return ss;
    }
}
