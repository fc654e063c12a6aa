/*
 * Holds shared constants: preference file and key names, logger and log file names, paging values,
 * policy links and small integer code groups used across the app.
 */
package com.melrovo.peace.global;

public class GlobalConstants {

    /**
     * Preference file name that LoginManager passes to SPUtils for every session key in PrefKeys.
     */
    public static final String PREFS_NAME = "jmconfig";
    public static final String CONFIG_FILE = "config.properties";
    /**
     * Passed to ILogger.getLogger as the logger name by the login and database code.
     */
    public static final String LOG_FILE_FOLDER = "READ";
    public static final String LOG_FILE_NAME = "applog";
    public static final String AGORA_LOG_FILE_NAME = "agoralog";
    public static final int PAGE_SIZE = 15;
    public static final int PAGE_STARTER = 2;
    /**
     * Content provider authority string; it has to equal the authority the provider is registered
     * under, or URIs built with it will not resolve.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.melrovo.peace.fileprovider";

    public interface UrlConstants {

        String PRIVACY_POLICY_URL = "https://app.example/privacy_policy.html";

        String USER_AGREEMENT = "https://app.example/eula.html";
    }

    /**
     * Non-static inner class, but its constant fields can still be read as
     * TypeCodes.TYPE_INVITATION without an outer instance.
     */
    public class TypeCodes {

        public static final int TYPE_INVITATION = 1;
        public static final int TYPE_GROUP = 2;
    }

    public static class PlatformCodes {

        public static final int PLATFORM_ANDROID = 0;
        public static final int PLATFORM_IOS = 1;
    }

    public static class StatusCodes {

        public static final int STATUS_INCOMPLETE = 0;
        public static final int STATUS_UNAUTHORIZED = 1;
        public static final int STATUS_AUTHORIZED = 2;
    }

    public interface StateCodes {

        /**
         * Shares the value 11 with LoginManager.STATE_SUCCESS, so an int alone does not tell which
         * set of codes it came from.
         */
        int STATE_SELF_KICKED = 11;
    }

    public static class ModeCodes {

        public static final int MODE_SOLO = 0;
        public static final int MODE_CO_OP = 1;
        public static final int MODE_GROUP = 2;
    }

    public interface SourceConstants {

        String PUSH_SOURCE_PROPERTY = "system";
    }

    public static class OrderCodes {

        public static final int ORDER_CONFIRMED = 1;
        public static final int ORDER_PAID = 2;
        public static final int ORDER_TIMEOUT = 3;
    }

    public static class FlagCodes {

        public static final int FLAG_CONFIRM_ORDER = 1;
    }

    /**
     * Four distinct values, so each can be told apart when it comes back with a result.
     */
    public interface ResultCodes {

        int RESULT_RETRIEVE_CONTACT = 10;
        int RESULT_WRITE_CONTACT = 15;
        int RESULT_RQ_PROFILE_EDIT = 16;
        int RESULT_PICK_AVATAR = 17;
    }

    /**
     * Keys inside the PREFS_NAME file. LoginManager writes account, both login responses, last
     * login type and guest login visibility, and logout removes only the account and the two
     * responses.
     */
    public static class PrefKeys {

        public static final String PREF_SETTINGS_I_MODEL = "i_model";
        public static final String PREF_CONTENT_TIME = "content_time";
        public static final String PREF_CONTENT_ID = "content_id";
        public static final String PREF_CONTENT_TYPE = "content_type";
        public static final String PREF_LATEST_TIME = "latest_time";
        public static final String PREF_LOOP_PLAY_MUSIC = "loop_play_music";
        public static final String PREF_OPEN_TIME = "open_time";
        public static final String PREF_CONTINUOUS_OPEN_DAY = "continuous_open_day";
        public static final String PREF_ACCOMPANY_ENTRANCE_HINT = "accompany_entrance_hint";
        public static final String PREF_FIXED_ACCOMPANY_ENTRANCE = "fixed_accompany_entrance";

        /**
         * The account and both login responses are stored as serialized strings and read back by
         * LoginManager.restoreSession.
         */
        public static final String PREF_ACCOUNT = "account";
        public static final String PREF_PHONE_LOGIN_RESP = "phone_login_resp";
        public static final String PREF_GUEST_LOGIN_RESP = "guest_login_resp";
        public static final String PREF_LAST_LOGIN_TYPE = "last_login_type";
        public static final String PREF_GUEST_RANDOM_MATCH_TIMES = "guest_random_match_times";
        public static final String PREF_SHOW_GUEST_LOGIN = "show_guest_login";

        public static final String PREF_REMOTE_TIME_DIFFER = "remote_time_differ";
    }
}
