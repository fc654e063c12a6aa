/*
 * Holds app-wide constants: log file names and tag, the preferences file name and its keys, the
 * file provider authority, two URLs read from config.properties, and groups of plain numeric
 * codes. AccountManager keeps its whole session in the PREFS_NAME file under the login keys in
 * PrefKeys, and MApplication names its log file after LOG_FILE_NAME.
 */
package com.melrovo.peace.global;

import com.dalvatra.lib.util.PropertyConfig;

/**
 * App相关常量.
 */

public class AppConstants {

    /**
     * Base name for the log4j file set up by MApplication.initLogger; LOG_TAG is the logger name
     * used across these classes.
     */
    public static final String LOG_FILE_NAME = "applog";
    public static final String AGORA_LOG_FILE_NAME = "agoralog";
    public static final String LOG_TAG = "READ";

    /**
     * sp文件名
     */
    public static final String PREFS_NAME = "jmconfig";
    /**
     * 配置文件的固定名称
     */
    public static final String CONFIG_FILE_NAME = "config.properties";

    public static final int MAX_RECORD_COUNT = 15;

    public static final int LOG_FILE_VERSION = 2;
    public static final String FILE_PROVIDER_AUTHORITY = "com.melrovo.peace.fileprovider";

    /**
     * Interface fields are implicitly static final, so both URLs are read once, when UrlConstants
     * is first accessed.
     */
    public interface UrlConstants {
        // both read from config.properties (privacyPolicyUrl, eulaUrl), beside the server's baseUrl
        String PRIVACY_POLICY_URL = PropertyConfig.getDefault().getString("privacyPolicyUrl"); // 隐私政策链接
        String EULA_URL = PropertyConfig.getDefault().getString("eulaUrl"); // 用户许可协议链接
    }

    public interface StatusConstants {
        /**
         * Same value as AccountManager.STATUS_LOGGED_IN (11).
         */
        int LOGGED_IN_CODE = 11;
    }

    public interface SystemConstants {
        String SYSTEM_TYPE = "system";
    }

    /**
     * A non-static inner class, yet its fields are compile-time constants and can be read without
     * an AppConstants instance.
     */
    public class ChannelConstants {
        public static final int CHANNEL_ONE = 1;
        public static final int CHANNEL_TWO = 2;
    }

    /**
     * Keys inside the PREFS_NAME preferences file; the login keys below hold the serialized
     * account and login responses written by AccountManager.
     */
    public static class PrefKeys {
        public static final String MODEL_KEY = "i_model";
        public static final String CONTENT_TIME_KEY = "content_time";
        public static final String CONTENT_ID_KEY = "content_id";
        public static final String CONTENT_TYPE_KEY = "content_type";
        public static final String LATEST_TIME_KEY = "latest_time";

        /**
         * 循环播放背景音乐的setting key
         */
        public static final String LOOP_PLAY_MUSIC_KEY = "loop_play_music";
        public static final String OPEN_TIME_KEY = "open_time";
        public static final String CONTINUOUS_OPEN_DAY_KEY = "continuous_open_day";
        public static final String ACCOMPANY_ENTRANCE_HINT_KEY = "accompany_entrance_hint";
        public static final String FIXED_ACCOMPANY_ENTRANCE_KEY = "fixed_accompany_entrance";

        //登录
        public static final String ACCOUNT_KEY = "account";
        /**
         * Guest and phone login responses use separate keys so each can be restored independently.
         */
        public static final String PHONE_LOGIN_RESP_KEY = "phone_login_resp";
        public static final String GUEST_LOGIN_RESP_KEY = "guest_login_resp";
        /**
         * Holds the int login type; AccountManager reads TYPE_NONE when it is missing.
         */
        public static final String LAST_LOGIN_TYPE_KEY = "last_login_type";
        public static final String GUEST_RANDOM_MATCH_TIMES_KEY = "guest_random_match_times";
        /**
         * Read by AccountManager.isGuestLoginShown, which defaults to true when the key is absent.
         */
        public static final String SHOW_GUEST_LOGIN_KEY = "show_guest_login";
        //时间相关
        //跟服务器时间的差值
        public static final String REMOTE_TIME_DIFFER_KEY = "remote_time_differ";
    }

    public static class ModeConstants {

        public static final int MODE_ZERO = 0;

        public static final int MODE_ONE = 1;

        public static final int MODE_TWO = 2;
    }

    public interface RequestCodeConstants {
        int REQUEST_CODE_A = 10;
        int REQUEST_CODE_B = 15;
        int REQUEST_CODE_C = 16;
        int REQUEST_CODE_D = 17;
    }

    public static class SwitchConstants {

        public static final int SWITCH_OFF = 0;

        public static final int SWITCH_ON = 1;
    }

    public static class PageConstants {
        public static final int PAGE_ONE = 1;

        public static final int PAGE_TWO = 2;

        public static final int PAGE_THREE = 3;
    }

    public static class FlagConstants {
        public static final int FLAG_ONE = 1;
    }

    public static class OptionConstants {

        public static final int OPTION_ZERO = 0;

        public static final int OPTION_ONE = 1;

        public static final int OPTION_TWO = 2;
    }
}
