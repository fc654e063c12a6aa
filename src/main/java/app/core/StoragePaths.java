package app.core;

public class StoragePaths
{
    public final static String IMAGES_DIR = "images/";

    public final static String IMAGE_CACHE_DIR = IMAGES_DIR +"caches/";

    public final static String FILES_DIR = "files/";

    public final static String LOGS_DIR = "logs/";

    public final static String PEACE_LOG_DIR = "peace-log/";// 日志文件夹

    public final static String PEACE_LOG_FILE_FORMAT = "peace-log_%s";// 日志文件名格式

    public final static String LOG_DIR = "log/";

    public final static String AGORA_LOG_FILE_FORMAT = "agora_rtc_%s";

    public final static String AGORA_LOG_FILE = "agora-rtc.log";

    public final static String VOICES_DIR = "voices/";

    public final static String DOWNLOAD_DIR = "download/";

    public final static String EMOTION_DIR = "emotion/";

    public final static String SOURCE_DIR = "source";

    public final static String THUMBS_DIR = "thumbs";

    public final static String AUDIO_DESCRIPTION_OPUS = "audio_description_source.opus";

    public final static String AUDIO_DESCRIPTION_PCM = "audio_description_source.pcm";

    public final static String AUDIO_RECORD_PCM = "audio_record_source.pcm";

    public final static String AUDIO_PLAY_SOURCE = "audio_play_source";

    public final static String AUDIO_PLAY_PCM = "audio_play_source.pcm";

    public final static String AUDIO_PLAY_OPUS = "audio_play_source.opus";

    public final static String TEMP_FILE_DIR = "temp_file";

    public static final String VIDEOS_DIR = "videos/";

    public static final String PEACE_IMAGE_DIR = "peaceImage";// 图片目录

    private static String STORAGE_TAG = "StorageDirectories";

    private static final Object LOCK = new Object();
}
