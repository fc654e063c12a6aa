/*
 * Handles the server status reply for ServerTime.syncServerTime, turning the returned server time
 * into the stored clock offset.
 */
package app.feature;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.SerializeUtils;
import http.callback.RawCallback;
import download.model.ErrorModel;

final class TimeSyncCallback extends RawCallback<String> {
    @Override
    protected void onResult(String content) {
        long remoteTime = (Long) SerializeUtils.getJsonValue(content, "result", Long.class);
        long localTime = System.currentTimeMillis();

        // A server time of 0 keeps the previous offset; otherwise local 10000 and remote 9000
        // store timeDiff 1000 and persist it.
        if (remoteTime != 0) {
            ServerTime.timeDiff = localTime - remoteTime;
            ServerTime.saveTimeDiff();
        }

        // 记录服务器时间与本地时间
        ILogger.getLogger("READ").info("remote time: " + remoteTime + " | local time: " + localTime);
    }

    /**
     * A failed sync leaves the previous offset in place.
     */
    @Override
    protected void onErrorResult(ErrorModel errorModel, Throwable e) {
    }
}
