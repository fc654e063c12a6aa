/*
 * Keeps the highest server sequence number seen for the logged-in user in static fields and
 * persists it in SharedPreferences under a per-user key. onUserLogin loads the stored value,
 * recordSeq only raises it and saves each rise, and onUserLogout saves it and detaches the user.
 * ackLatestSeq sends the current value to the server in an acknowledgement request.
 */
package com.dalvatra.lib.im.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.im.login.SocketManager;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.request.AckRequest;
import com.dalvatra.lib.log.ILogger;

/**
 * 记录返回的序列号,用户序列号保存在SharedPreferences中
 */
public class SeqNumRecorder {

    private static SharedPreferences prefs;
    private static long latestSeq;
    private static String tag = "SeqNumRecord";
    private static long currentUid;
    private static String prefsKey;

    /**
     * Preferences are opened lazily from ImController's context, so that context must be available
     * before the first call.
     */
    private static void ensurePrefs() {
        if (prefs == null)
            prefs = ImController.getInstance().getContext()
                    .getSharedPreferences(ImController.dataTag, Context.MODE_PRIVATE);
    }

    public static void onUserLogin(long uid) {

        ILogger.getLogger(1).debug("record new user-->" + uid);
        currentUid = uid;
        // The key is the uid plus "_seq": uid 42 reads and writes "42_seq", and a missing entry
        // reads as 0.
        prefsKey = uid + "_seq";
        ensurePrefs();

        latestSeq = prefs.getLong(prefsKey, 0L);
    }

    public static void onUserLogout() {
        ILogger.getLogger(1).debug("remove user-->" + currentUid);
        // Saved under the old user's key before the key changes; latestSeq keeps its value until
        // the next onUserLogin.
        saveSeq();
        currentUid = 0;
        prefsKey = "unknow_seq";
    }

    public static void saveSeq() {
        ensurePrefs();
        // apply writes asynchronously and reports no failure.
        prefs.edit().putLong(prefsKey, latestSeq).apply();
    }

    public static long getLatestSeq() {

        return latestSeq;
    }

    private static boolean hasUser() {
        // uid 0, the logged-out value, or a negative id stops recording.
        if (currentUid <= 0) {
            ILogger.getLogger(1).warn("can not attach seq num to user");
            return false;
        }
        return true;
    }

    public static void recordSeq(long seqnum) {

        if (!hasUser())
            return;

        // Only a higher value is stored: with latestSeq 10, 12 is recorded and saved, while 8 or
        // 10 is ignored.
        if (latestSeq < seqnum) {
            ILogger.getLogger(1).debug("record seq-->" + seqnum);
            latestSeq = seqnum;
            saveSeq();
        }
    }

    /**
     * 向服务器确认最新的seq
     */
    public static void ackLatestSeq() {

        ILogger.getLogger(1).debug("ack msg,latest seq-->" + getLatestSeq());
        // The latest sequence goes into the header's sseqNum; cseqNum comes from SeqNumGenerator,
        // and offMsgType is null, so it is left unset.
        AckRequest ackReq = new AckRequest(100, 101,
                getLatestSeq(), null);
        Protobuf.Request request = ackReq.buildRequest();
        SocketManager.getInstance().sendMessage(request, null);
    }

}
