package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvatra.lib.log.ILogger;

import app.fragment.FragmentApplication;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * SharedPreferences管理类<br>
 * 数据存储："jm_data"文件，不区分用户，使用{@link PreferenceManager#getDefaultPreferences()}获取<br>
 * 用户独立存储：文件名为用户ID加后缀，不同用户对应不同的文件，使用{@link PreferenceManager#getPreferencesByName(String)}获取<br>
 * 配置存储：使用{@link PreferenceManager#getConfigPreferences()}获取<br>
 */
public class PreferenceManager
{

    private static PreferenceManager instance;

    private static final String CONFIG_PREFS_NAME = "jm_config";

    public static final String DATA_PREFS_NAME = "jm_data";

    public static final String USER_ID_KEY = "user_id";

    public static final String DRAFT_KEY = "msg_draft";

    private Context context;

    private PreferenceManager(Context context)
    {
        this.context = context;
    }

    public static PreferenceManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new PreferenceManager(context);
        }
        return instance;
    }

    public static PreferenceManager getInstanceWithAppContext()
    {
        if (instance == null)
        {
            instance = new PreferenceManager(FragmentApplication.getInstance());
        }
        return instance;
    }

    public SharedPreferences getDataPreferences()
    {
        return context.getSharedPreferences(DATA_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefaultPreferences()
    {
        return PreferenceManager.getInstanceWithAppContext().getDataPreferences();
    }

    /**
     * 用于获取APP系统相关配置文件，与用户独立
     */
    public static SharedPreferences getConfigPreferences()
    {
        return PreferenceManager.getInstance(FragmentApplication.getInstance()).getUserPreferences
                (CONFIG_PREFS_NAME);
    }

    public static SharedPreferences getPreferencesByName(String SUFFIX_NAME)
    {
        return PreferenceManager.getInstance(FragmentApplication.getInstance()).getUserPreferences
                (SUFFIX_NAME);
    }

    public SharedPreferences getUserPreferences(String SUFFIX_NAME)
    {
        long preName = getDataPreferences().getLong(USER_ID_KEY, 0l);
        String fullName = String.format(Locale
                .getDefault(), "%d%s", preName, SUFFIX_NAME);
        ILogger.getLogger("applog").info("independent SharedPreferences name-->" + fullName);
        return context.getSharedPreferences(fullName, Context.MODE_PRIVATE);
    }

    public static void putStringSet(SharedPreferences spf, String key,
            Set<String> value)
    {
        SharedPreferences.Editor editor = spf.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    public static void putString(SharedPreferences spf, String key, String value)
    {
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(SharedPreferences spf, String key, boolean value)
    {
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putLong(SharedPreferences spf, String key, long value)
    {
        SharedPreferences.Editor editor = spf.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putInt(SharedPreferences spf, String key, int value)
    {
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putFloat(SharedPreferences spf, String key, float value)
    {
        SharedPreferences.Editor editor = spf.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * 根据key删除特定spf的数据
     */
    public static void removeKey(SharedPreferences spf, String key)
    {
        SharedPreferences.Editor editor = spf.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 根据部分key删除相关记录
     */
    public static void removeKeysContaining(SharedPreferences spf, String[] sameKeys)
    {
        int length = sameKeys.length;
        Set<String> keys = spf.getAll().keySet();
        SharedPreferences.Editor editor = spf.edit();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext())
        {
            String key = iterator.next();
            ILogger.getLogger("READ").debug("all key-->" + key);
            for (int i = 0; i < length; i++)
                if (key.contains(sameKeys[i]))
                {
                    ILogger.getLogger("READ").debug("delete key-->" + key);
                    editor.remove(key);
                }
        }
        editor.commit();
    }

    public interface SettingKeys
    {
        /** 检查升级的结果 */
        String CHECK_UPGRADE_RESULT = "check_upgrade_result";

        /** 用户选择忽略的版本 */
        String VERSION_CODE_IGNORE = "versionCodeIgnore";

        /** 系统配置信息缓存 */
        String SYSTEM_CONFIG = "systemConfig";

        /** 缓存"隐私政策"的版本ID */
        String PRIVACY_POLICY_VERSION_ID = "userPrivacyPolicyVersionId";

        /** 是否同意"隐私政策" */
        String IS_AGREE_PRIVACY_POLICY = "isAgreePrivacyPolicy";

        /** 用户同意隐私协议的状态 */
        String PRIVACY_AGREEMENT_STATUS_KEY = "key_privacy_agreement_status";
    }

    public interface FriendKeys
    {
        /** 好友列表版本 */
        String FRIEND_LIST_VERSION = "friend_list_version";

        /** 各通知的未读数量 */
        String UNREAD_COUNT_MAP = "unreadCountMap";
    }
}
