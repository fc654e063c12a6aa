/*
 * Holds parked call actions in two static maps keyed by the same string constants: callbacks holds
 * the action to run, pendingValues the data it needs, and clearPendingCall drops both entries for
 * a key at once.
 */
package com.melrovo.peace.global;

import rx.functions.Action1;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储一些挂起的通话动作.
 */
public final class PendingCallStore {
    // 因为被叫而被呼叫, 如果没点开之前的通话通知的话, 就需要回复占线失败
    public static final String optionCallInviteKey = "option_call_invite";
    public static final String currentRoomKey = "current_room_key";
    public static final String enterRandomMatchKey = "enter_random_match";

    public static Map<String, Action1<?>> callbacks = new HashMap<>();
    public static Map<String, Object> pendingValues = new HashMap<>();

    /**
     * 清除指定key的挂起回调和数据
     *
     * @param targetCallKey 目标的key
     */
    public static void clearPendingCall(String targetCallKey) {
        callbacks.remove(targetCallKey);
        pendingValues.remove(targetCallKey);
    }


}
