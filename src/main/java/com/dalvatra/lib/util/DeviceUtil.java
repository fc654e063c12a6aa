/*
 * Reads device facts from Build, system settings, display metrics and files under /proc and /sys,
 * and converts between dp and pixels. getDeviceId creates an identifier once from hardware fields
 * plus the cpuinfo output. It stores the identifier Base64-encoded in the jmconfig preferences
 * under a key produced by CommonUtils.sha256Hex, and later calls return the stored value. The
 * shell reads start a cat process, keep only the first matching lines, and return null when
 * nothing matches or the command fails. The other methods are thin wrappers over package lookups,
 * window flags, SDK level checks and display density.
 */
package com.dalvatra.lib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dalvatra.lib.log.ILogger;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtil {
    /*
    * Data members
    */
    private static String TAG = DeviceUtil.class.getSimpleName();

    private static DisplayMetrics displayMetrics;

    /*
    * Methods
    */

    public static boolean isAppInstalled(final Context context, final String packageName) {
        // A NameNotFoundException is logged and mapped to false, and a null PackageInfo also gives
        // false; any found package gives true.
        final PackageManager pm = context.getPackageManager();
        boolean installed = true;
        try {
            final PackageInfo info = pm.getPackageInfo(packageName, 0);
            installed = info == null ? false : true;
        } catch (PackageManager.NameNotFoundException e) {
            ILogger.getLogger(3).warn(String.format(Locale.getDefault(), "%s not installed!", packageName));
            installed = false;
        }

        return installed;
    }

    /**
     * 获取设备标识，首次生成后保存在本地
     *
     * @return 36 位 UUID 字符串
     */
    public static String getDeviceId() {
        // The first call generates, stores and returns a new id. Later calls decode the stored
        // Base64 text back to a string, so the same id comes back until the jmconfig store is
        // cleared.
        String macKeyName = CommonUtils.sha256Hex("deviceid");
        String registerDeivceId = SPUtils.getInstance("jmconfig").getString(macKeyName);

        if (TextUtils.isEmpty(registerDeivceId)) {
            ILogger.getLogger(3).info("generate device identity");
            String deviceid = generateDeviceId();
            SPUtils.getInstance("jmconfig").put(macKeyName, EncodeUtils.base64Encode2String(deviceid.getBytes()));
            return deviceid;
        } else {
            ILogger.getLogger(3).info("get device from storage");
            return CommonUtils.bytesToString(EncodeUtils.base64Decode(registerDeivceId));
        }
    }

    /**
     * 是否为需要特殊适配的机型（按系统版本与机型名判断）
     *
     * @return
     */
    public static boolean isLegacyDevice() {
        String model = getModel();
        // && binds tighter than ||, so the result is true when the model is non-empty and the SDK
        // is at least 21, or when the model contains any of the listed substrings.
        return !TextUtils.isEmpty(model) && isSdkAtLeast(21)||
                model.contains("Hol-U10") ||
                model.contains("2014") ||
                model.contains("MI 3") ||
                model.contains("GT-I9500") ||
                model.contains("SM-G9006") ||
                model.contains("SM-G9008") ||
                model.contains("SM-G9009") ||
                model.contains("SM-G9098") ||
                model.contains("H60-L01") ||
                model.contains("H60-L02") ||
                model.contains("H60-L11") ||
                model.contains("H60-L12") ||
                model.contains("H60-L21");
    }

    // 由硬件信息生成 UUID 形式的设备标识
    private static String generateDeviceId() {

        // The five Build fields are joined with no separator. Their String hash becomes the high
        // 64 bits and the CPU info hash the low 64 bits of the UUID, so the same field values
        // always give the same 36-character id.
        String devId = String.format("%s%s%s%s%s",
                Build.HARDWARE,
                Build.BOARD,
                Build.SERIAL,
                Build.FINGERPRINT,
                Build.ID);
        String cpu = getCpuInfo();
        // When /proc/cpuinfo yields neither a Serial nor a Hardware value, Build.SERIAL is hashed
        // in its place.
        cpu = cpu != null ? cpu : Build.SERIAL;
        UUID uuid = new UUID(devId.hashCode(), cpu.hashCode());
        return uuid.toString();
    }


    /**
     * get cpu info
     *
     * @return Hardware Serial
     */
    public static String getCpuInfo() {
        // Reads the output of cat /proc/cpuinfo line by line and takes the trimmed text after the
        // colon on Serial and Hardware lines. A line that splits into other than two parts sets
        // its flag but leaves the value unset.
        String strCPU = null;
        String strHardware = null;
        LineNumberReader lnr = null;
        boolean breakSerial = false;
        boolean breakHardware = false;
        InputStreamReader isr = null;
        try {
            Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            isr = new InputStreamReader(pp.getInputStream());
            lnr = new LineNumberReader(isr);
            String str = null;
            while ((str = lnr.readLine()) != null) {
                if (str.contains("Serial")) {
                    breakSerial = true;
                    String[] cpus = str.split(":");
                    if (cpus.length == 2) {
                        strCPU = cpus[1].trim();
                    }
                } else if (str.contains("Hardware")) {
                    breakHardware = true;
                    String[] hardWares = str.split(":");
                    if (hardWares.length == 2) {
                        strHardware = hardWares[1].trim();
                    }
                }

                // Stops reading once both kinds of line have been seen, so a later line with the
                // same label does not replace the value.
                if (breakHardware && breakSerial) {
                    break;
                }
            }
        } catch (Exception ex) {
            ILogger.getLogger(3).warn(ex.toString());
            ex.printStackTrace();
        } finally {
            IoUtils.closeQuietly(isr);
            IoUtils.closeQuietly(lnr);
        }

        // Returns Hardware:Serial when both values were found, otherwise whichever one exists, or
        // null when neither was read.
        if (strHardware != null && strCPU != null) {
            return strHardware + ":" + strCPU;
        } else if (strHardware != null) {
            return strHardware;
        } else {
            return strCPU;
        }
    }

    // 读取 wlan0 的 MAC 地址
    public static String getWifiMacAddress() {
        // Returns the trimmed first line of the wlan0 address file, or null when the output is
        // empty or the command throws.
        String macSerial = null;
        String str = "";
        LineNumberReader lnr = null;
        InputStreamReader isr = null;
        try {
            final Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            isr = new InputStreamReader(pp.getInputStream());
            lnr = new LineNumberReader(isr);
            for (; null != str; ) {
                str = lnr.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception ex) {
            ILogger.getLogger(3).warn(ex.toString());
            ex.printStackTrace();
        } finally {
            IoUtils.closeQuietly(isr);
            IoUtils.closeQuietly(lnr);
        }

        return macSerial;
    }

    // ---------------------------------------------------------- //

    public static boolean isAirplaneModeOn(Context context) {
        // Reads the setting as an int with 0 as the default, so a missing setting counts as off.
        return Settings.System.getInt(context.getContentResolver(),
                Build.VERSION.SDK_INT >= 17 ? "airplane_mode_on" : "airplane_mode_on",
                0) != 0;
    }

    public static String getModel() {
        return Build.MODEL;
    }


    public static String getBrand() {
        return Build.BRAND;
    }


    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static float getDensity(final Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        return metrics.density;
    }

    /**
     * Takes the top of the decor view's visible display frame as the status bar height; a null
     * window or decor view yields 0.
     */
    public static int getStatusBarHeight(Window window) {
        if (window == null) {
            return 0;
        }
        View view = window.getDecorView();
        if (view == null) {
            return 0;
        }
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    public static void keepScreenOn(AppCompatActivity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void cancelKeepScreenOn(AppCompatActivity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Determine if the device is running API level targetVersion or
     * higher.
     *
     * @param targetVersion The API level to test for
     * @return True if the device's API level is targetVersion or
     * higher, false if less
     */
    public static boolean isSdkAtLeast(final int targetVersion) {
        return Build.VERSION.SDK_INT >= targetVersion;
    }

    public static void useSoftwareLayer(View view) {
        // Applies only when isLegacyDevice() holds and the SDK is below 21.
        if (isLegacyDevice() && DeviceUtil.getSdkVersion() < 21) {
            ILogger.getLogger(3).info("兼容" + DeviceUtil.getBrand() + " " + DeviceUtil.getModel() + "机型的动画播放");
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());// 将view渲染为软件层
            view.jumpDrawablesToCurrentState();// 让 Drawable 直接跳到当前状态
        }
    }

    public static int dpToPx(final Context context, float dp) {
        return (int) dpToPixelsFloat(context, dp);
    }

    /**
     * Adds 0.5 so that dpToPx's truncation rounds to nearest: at density 2.75, 10 dp → 27.5 + 0.5
     * = 28.0 → 28.
     */
    public static float dpToPixelsFloat(final Context context, float dp) {
        final float scale = getDensity(context);
        return dp * scale + 0.5f;
    }

    public static int pxToDp(final Context context, final float px) {
        final float scale = getDensity(context);

        // Rounds the same way in reverse: 45 px at density 2.0 → 22.5 + 0.5 = 23.0 → 23.
        return (int) (px / scale + 0.5f);
    }
}
