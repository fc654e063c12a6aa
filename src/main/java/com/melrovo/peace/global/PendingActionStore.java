/*
 * Holds deferred work in two static maps keyed by the same string constants: pendingActions for
 * the action and pendingData for its input. clearPending removes a key from both.
 */
package com.melrovo.peace.global;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public final class PendingActionStore {
    public static final String OPTION_CALL_INVITE_KEY = "option_call_invite";
    public static final String CURRENT_ROOM_KEY = "current_room_key";
    public static final String ENTER_RANDOM_MATCH_KEY = "enter_random_match";
    public static Map<String, Action1<?>> pendingActions = new HashMap<>();
    public static Map<String, Object> pendingData = new HashMap<>();

    public static void clearPending(String key) {
        pendingActions.remove(key);
        pendingData.remove(key);
    }
}
