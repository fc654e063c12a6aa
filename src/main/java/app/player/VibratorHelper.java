/*
 * Wraps the system vibrator service in a lazily created singleton, with pattern, one-shot and
 * cancel calls passed straight through.
 */
package app.player;

import android.content.Context;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;

public class VibratorHelper {

    private static VibratorHelper instance;

    /**
     * 震动器
     */
    private Vibrator vibrator;

    private VibratorHelper() {
        // Uses the application context, so the service does not depend on any Activity.
        vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static VibratorHelper getInstance() {
        // Created on first call; later calls return the same instance.
        if (instance == null) {
            instance=new VibratorHelper();
        }
        return instance;
    }

    /**
     * 获取系统震动服务
     */
    public Vibrator getVibrator() {
        return vibrator;
    }

    /**
     * 使用震动模式震动
     * 立即开始震动，震动可以在震动的时候取消
     *
     * @param pattern long类型数组，奇数为延迟时间(ms)，偶数为震动时间(ms)
     * @param repeat  开始重复的下标，-1为不重复
     */
    public void vibratePattern(long[] pattern, int repeat) {
        vibrator.vibrate(pattern, repeat);
    }

    /**
     * 单次震动
     *
     * @param milliseconds 时长（ms）
     */
    public void vibrate(long milliseconds) {
        vibrator.vibrate(milliseconds);
    }

    /**
     * 取消震动
     */
    public void cancel() {
        vibrator.cancel();
    }
}
