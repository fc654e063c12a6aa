/*
 * Keeps the last update-check result and a version code the user chose to ignore in the default
 * preferences, and decides from the two which update, if any, to show.
 */
package app.feature;

import app.core.PreferenceManager;

import com.melrovo.peace.model.UpdateCheckResultRes;
import com.dalvatra.lib.util.SharedPrefsUtils;

public class UpgradePrefs {
    private static UpdateCheckResultRes readCheckResult() {
        return (UpdateCheckResultRes) SharedPrefsUtils.getObject(PreferenceManager.getDefaultPreferences(), "check_upgrade_result");
    }




    private static int getIgnoredVersionCode() {
        return PreferenceManager.getDefaultPreferences().getInt("versionCodeIgnore", 0);
    }

    public static void setIgnoredVersionCode(int versionCode) {
        PreferenceManager.putInt(PreferenceManager.getDefaultPreferences(), "versionCodeIgnore", versionCode);
    }

    public static void saveCheckResult(UpdateCheckResultRes checkResultRes) {
        SharedPrefsUtils.putObject(checkResultRes, PreferenceManager.getDefaultPreferences(), "check_upgrade_result");
    }

    /**
     * 不忽略的版本或者强制升级的版本
     *
     * @param force 是否强制获取结果
     */

    public static
    UpdateCheckResultRes getUpdateToShow(boolean force) {
        UpdateCheckResultRes result = readCheckResult();
        int ignoredCode = getIgnoredVersionCode();
        // Returns the stored result if it has an update newer than the ignored code, is forced, or
        // force is set; force still yields null when nothing is stored. For example, ignored 12
        // and stored 13 with an update give the result, while stored 12 gives null unless forced.
        return (result != null && result.isHasUpdate() && result.getVersionCode() > ignoredCode)
                || (result != null && result.isForceUpdate())
                || force ?
                result : null;
    }
}
