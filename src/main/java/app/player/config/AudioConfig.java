/*
 * Holds audio recording and playback settings. Durations, directories and file paths are static
 * fields shared by every AudioConfig. Sample rate and bit rate go to a per-instance AudioParams.
 * Setters return this so calls can be chained. Derived paths are built once from the directory
 * values when the class is initialised, and each AudioParams copies the static values when it is
 * constructed.
 */
package app.player.config;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.dalvatra.lib.util.PathUtils;

/**
 * <p>
 * 录音/语音读取配置类
 */
public class AudioConfig {
    /**
     * Tag under which the player classes write their log lines.
     */
    public static final String logTag = "media";
    private AudioParams audioParams = new AudioParams();

    /**
     * getInstance returns this when it is set.
     */
    public static AudioConfig instance;

    public AudioParams getAudioParams() {
        return audioParams;
    }

    public void setAudioParams(AudioParams audioParams) {
        this.audioParams = audioParams;
    }

    //默认最大录制音频时长（单位：秒）
    public static int maxDuration = 60;

    //默认最小录制音频时长（单位：秒）
    public static int minDuration = 1;

    /**
     * mr文件路径
     */
    public static String mrDirectory = PathUtils.getFilesDirPath(null);

    public static String recordSourceFileName = "audio_record_source.pcm";

    /**
     * 播放器声源原始文件名
     */
    public static String playSourceFileName = "audio_play_source.pcm";

    public static String voiceDirectory = "voices/";

    /**
     * Concatenated once at class initialisation, so later changes to mrDirectory or voiceDirectory
     * do not update it.
     */
    public static String defaultDirectory = mrDirectory + voiceDirectory;

    /**
     * Built from defaultDirectory at initialisation; setDefaultDirectory does not rebuild it.
     */
    public static String defaultFilePathPlay = defaultDirectory + playSourceFileName;

    public static String defaultFilePathRecord = defaultDirectory + recordSourceFileName;

    /**
     * 设置最大时长
     *
     * @param maxDuration 录制最大时长
     */
    public AudioConfig setMaxDuration(int maxDuration) {
        // Writes the class-wide value; AudioParams objects already built keep the maximum they
        // copied.
        AudioConfig.maxDuration = maxDuration;
        return this;
    }

    /**
     * 设置最小时长
     *
     * @param minDuration 录制最小时长
     */
    public AudioConfig setMinDuration(int minDuration) {
        AudioConfig.minDuration = minDuration;
        return this;
    }

    /**
     * 设置保存MR路径
     *
     * @param mrPath 路径
     */
    public AudioConfig setMrDirectory(String mrPath) {
        // Changes only mrDirectory; defaultDirectory and the file paths built from it stay as they
        // were.
        AudioConfig.mrDirectory = mrPath;
        return this;
    }

    /**
     * 设置播放器的路径
     *
     * @param mrPath 路径
     */
    public AudioConfig setPlayFilePath(String mrPath) {
        // Replaces the play path outright, independent of the directory fields.
        AudioConfig.defaultFilePathPlay = mrPath;
        return this;
    }

    /**
     * 设置默认目录
     *
     * @param mrPath 路径
     */
    public AudioConfig setDefaultDirectory(String mrPath) {
        // Affects AudioParams created afterwards, whose directory and paths are built from it, but
        // not the static file paths.
        AudioConfig.defaultDirectory = mrPath;
        return this;
    }

    /**
     * 设置录音器保存路径
     *
     * @param mrPath 路径
     */
    public AudioConfig setRecordFilePath(String mrPath) {
        AudioConfig.defaultFilePathRecord = mrPath;
        return this;
    }

    /**
     * 设置采样率
     *
     * @param sampleRate 采样率
     */
    public AudioConfig setSampleRate(int sampleRate) {
        // Applies to the AudioParams held right now; a later setAudioParams replaces it along with
        // this value.
        audioParams.setSampleRate(sampleRate);
        return this;
    }

    /**
     * 设置比特率
     *
     * @param bitRate 比特率
     */
    public AudioConfig setBitRate(int bitRate) {
        audioParams.setBitRate(bitRate);
        return this;
    }

    /**
     * 音频输入配置
     */
    public static class AudioParams {

        /*--------------------------------- 录音配置参数 -------------------------------------*/

        //音频获取源
        private int audioSource = MediaRecorder.AudioSource.MIC;
        //采样率
        private int sampleRate = 44100;
        //比特率
        private int bitRate = 128;
        //声道数
        private int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
        //合成输出声道数
        private int outChannelCount = 1;

        //音频格式
        private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        //是否开启webrtc降噪
        private boolean nsSwitch = true;
        //是否开启webrtc自动增益
        private boolean agcSwitch = false;

        //保存录音文件的路径
        private String recordDirectory = defaultDirectory;
        //录音文件路径
        private String recordFilePath = defaultDirectory + recordSourceFileName;
        //播放文件路径
        private String recordFilePlay = defaultDirectory + playSourceFileName;
        //最大录音时长（秒）
        private int maxDuration = AudioConfig.maxDuration;
        //最小录音时长（秒）
        private int minDuration = AudioConfig.minDuration;

        /**
         * 默认设置AudioParams里面的配置
         */
        public AudioParams() {
        }

        public int getAudioSource() {
            return audioSource;
        }

        public void setAudioSource(int audioSource) {
            this.audioSource = audioSource;
        }

        /**
         * Per-object copy taken from AudioConfig.maxDuration at construction, not read from the
         * static field afterwards.
         */
        public int getMaxDuration() {
            return maxDuration;
        }

        public void setMaxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
        }

        public int getMinDuration() {
            return minDuration;
        }

        public void setMinDuration(int minDuration) {
            this.minDuration = minDuration;
        }

        public String getRecordDirectory() {
            return recordDirectory;
        }

        public void setRecordDirectory(String recordDirectory) {
            this.recordDirectory = recordDirectory;
        }

        /**
         * Defaults to defaultDirectory plus recordSourceFileName as they stood when this object
         * was created.
         */
        public String getRecordFilePath() {
            return recordFilePath;
        }

        public void setRecordFilePath(String recordFilePath) {
            this.recordFilePath = recordFilePath;
        }

        public String getRecordFilePlay() {
            return recordFilePlay;
        }

        public void setRecordFilePlay(String recordFilePlay) {
            this.recordFilePlay = recordFilePlay;
        }

        public int getOutChannelCount() {
            return outChannelCount;
        }

        public void setOutChannelCount(int outChannelCount) {
            this.outChannelCount = outChannelCount;
        }

        public boolean isNsSwitch() {
            return nsSwitch;
        }

        public void setNsSwitch(boolean nsSwitch) {
            this.nsSwitch = nsSwitch;
        }

        public boolean isAgcSwitch() {
            return agcSwitch;
        }

        public void setAgcSwitch(boolean agcSwitch) {
            this.agcSwitch = agcSwitch;
        }

        /**
         * Defaults to 44100.
         */
        public int getSampleRate() {
            return sampleRate;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        public int getBitRate() {
            return bitRate;
        }

        public void setBitRate(int bitRate) {
            this.bitRate = bitRate;
        }

        /**
         * Defaults to mono input.
         */
        public int getChannelConfiguration() {
            return channelConfiguration;
        }

        public void setChannelConfiguration(int channelConfiguration) {
            this.channelConfiguration = channelConfiguration;
        }

        /**
         * Defaults to 16-bit PCM.
         */
        public int getAudioEncoding() {
            return audioEncoding;
        }

        public void setAudioEncoding(int audioEncoding) {
            this.audioEncoding = audioEncoding;
        }

    }

    public static AudioConfig getInstance() {
        // Without a stored instance, each call returns a new AudioConfig that is not kept.
        if(instance==null){
            return  new AudioConfig();
        }
        return instance;
    }
}
