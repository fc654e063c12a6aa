/*
 * Keeps the offset between the device clock and the server clock and applies it to give
 * server-aligned times. loadTimeDiff restores the offset from preferences, syncServerTime asks the
 * server, and TimeSyncCallback sets timeDiff and persists it through saveTimeDiff.
 */
package app.feature;

import com.blankj.utilcode.util.SPUtils;
import d.b.a.http.ApiEndpoint;
import app.net.http.HttpManager;

public class ServerTime {

    /*
    * 本地时间历史偏移量(ms, 当前时间 - 服务器时间)
    */
    static long timeDiff = 0L;


    static void saveTimeDiff() {
        writeTimeDiff();
    }

    /**
     * 加载本地偏移时间
     */
    public static void loadTimeDiff() {
        timeDiff = SPUtils.getInstance("jmconfig").getLong("remote_time_differ", 0L);
    }

    /**
     * 向服务器请求时间以同步偏移量
     */
    public static void syncServerTime() {
        HttpManager.request(ApiEndpoint.SYSTEM_STATUS, null, new TimeSyncCallback());
    }

    /**
     * 保存时钟偏移量
     */
    private static void writeTimeDiff() {
        SPUtils.getInstance("jmconfig").put("remote_time_differ", timeDiff);
    }

    public static long now() {
        // With the device 1000 ms ahead (timeDiff 1000), a device time of 12000 gives 11000;
        // before any load or sync the offset is 0 and the device time is returned as is.
        return System.currentTimeMillis() - timeDiff;
    }

}
