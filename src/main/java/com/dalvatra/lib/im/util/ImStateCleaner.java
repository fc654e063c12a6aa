/*
 * Keeps the highest message sequence number seen for the current user in static fields. It
 * persists that number in SharedPreferences under the key "<uid>_seq". attachUser() must come
 * first: it sets the user and loads the stored value. After that, recordSeq() only moves the
 * number forward and saves each increase. detachUser() saves and clears the user, so later
 * recordSeq() calls are ignored. ackLatest() sends an ack whose server sequence is the stored
 * number.
 */
package com.dalvatra.lib.im.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.im.login.SocketManager;
import com.dalvatra.lib.im.message.AckRequest;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;

public class ImStateCleaner {

    private static long userId;
    private static long seqNum;

    private static SharedPreferences prefs;
    private static String userSeqKey;
    private static String prefName = "SeqNumRecord";

    public static void recordSeq(long num) {
        if (!hasUser()) {
            return;
        }

        // Only increases are stored. With seqNum at 40, recordSeq(35) does nothing, and
        // recordSeq(42) stores and saves 42.
        if (seqNum < num) {
            ILogger.getLogger(1).debug("record seq-->" + num);
            seqNum = num;
            save();
        }
    }

    public static void attachUser(long uid) {
        ILogger.getLogger(1).debug("record new user-->" + uid);
        userId = uid;
        userSeqKey = uid + "_seq";
        ensurePrefs();
        // Reads 0 when this user has no stored value yet.
        seqNum = prefs.getLong(userSeqKey, 0);
    }

    public static void detachUser() {
        ILogger.getLogger(1).debug("remove user-->" + userId);
        save();

        // seqNum is not reset here, so getLatestSeq() still returns the last user's value until
        // attachUser() reloads it.
        userId = 0;
        userSeqKey = "unknow_seq";
    }

    private static boolean hasUser() {
        // A userId of 0 or less counts as no user attached.
        if (userId <= 0) {
            ILogger.getLogger(1).warn("can not attach seq num to user");
            return false;
        }
        return true;
    }

    public static void save() {
        ensurePrefs();
        // apply() writes the value in the background without blocking the caller.
        prefs.edit().putLong(userSeqKey, seqNum).apply();
    }

    private static void ensurePrefs() {
        if (prefs == null) {
            // The preferences are opened from ImController's context on first use and reused after
            // that.
            prefs = ImController.getInstance().getContext().getSharedPreferences(ImController.dataTag, Context.MODE_PRIVATE);
        }
    }

    public static void ackLatest() {
        ILogger.getLogger(1).debug("ack msg,latest seq-->" + getLatestSeq());
        // The ack's sseqNo is the latest stored sequence, and its cseqNo comes from SeqGenerator.
        // The null offMsgType leaves that header field unset.
        AckRequest requestBuilder = new AckRequest(100
                , 101
                , getLatestSeq()
                , null
        );
        Protobuf.Request request = requestBuilder.buildRequest();
        SocketManager.getInstance().sendMessage(request, null);
    }

    public static long getLatestSeq() {
        return seqNum;
    }

}
