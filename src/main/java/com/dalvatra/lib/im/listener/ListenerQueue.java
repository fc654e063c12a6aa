/*
 * Keeps one process-wide table of in-flight requests, keyed by a unique sequence key, with each
 * request paired with the callback awaiting its response. Callers register a request before
 * sending it, then peek or take it by key when a response arrives; take removes the entry, so each
 * callback is claimed at most once. The three notify methods fail every pending entry at once with
 * a timeout, an exception or an ImCode, and then empty the table. After construction, every access
 * to the map happens inside the shared static lock.
 */
package com.dalvatra.lib.im.listener;

import androidx.core.util.Pair;

import com.dalvatra.lib.im.constant.ImCode;
import com.dalvatra.lib.im.exception.SeqNumRepeatException;
import com.dalvatra.lib.im.protobuf.Protobuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListenerQueue {
    /**
     * Created lazily by getInstance, which synchronizes on the class rather than on lock.
     */
    private static ListenerQueue instance;
    private static final Object lock = new Object();
    private static String className = "ListenerQueue";
    /**
     * The key is the caller-chosen unique key, and the value pairs the sent request with its
     * callback. HashMap has no order, so dispatch fails entries in no set order.
     */
    private Map<String, Pair<Protobuf.Request, ResponseCallback<Protobuf.Response>>> pendingRequests;

    private ListenerQueue() {
        pendingRequests = new HashMap<>();
        className = getClass().getName();
    }

    public static synchronized ListenerQueue getInstance() {
        if (instance == null) {
            instance = new ListenerQueue();
        }
        return instance;
    }

    public void notifyException(Exception e) {
        dispatch(false, e, null);
    }

    public void notifyCode(ImCode code) {
        dispatch(false, null, code);
    }

    public void notifyTimeout() {
        dispatch(true, null, null);
    }

    /**
     * Callbacks run while the lock is held. Only one branch applies per call, checked in the order
     * timeout, exception, code; if all three are absent, for example notifyCode(null), nothing is
     * called and nothing is removed.
     */
    private void dispatch(boolean isTimeout, Exception e, ImCode code) {
        synchronized (lock) {
            if (pendingRequests.size() <= 0) {
                return;
            }
            Set<Map.Entry<String, Pair<Protobuf.Request, ResponseCallback<Protobuf.Response>>>> entries = pendingRequests.entrySet();
            ResponseCallback<Protobuf.Response> callBack;
            List<String> removeList = new ArrayList<>();
            for (Map.Entry<String, Pair<Protobuf.Request, ResponseCallback<Protobuf.Response>>> entry : entries) {
                callBack = entry.getValue().second;
                String seqNum = entry.getKey();
                if (isTimeout) {
                    callBack.onTimeout();
                    removeList.add(seqNum);
                } else if (e != null) {
                    callBack.onException(e);
                    removeList.add(seqNum);
                } else if (code != null) {
                    callBack.onCodeError(code);
                    removeList.add(seqNum);
                }
            }

            // Removal happens in a second loop because removing from the map while iterating its
            // entry set would throw ConcurrentModificationException.
            for (String seq : removeList) {
                pendingRequests.remove(seq);
            }

            removeList.clear();
        }
    }

    /**
     * 注册request和listener
     */
    public void register(String uniqueKey, Protobuf.Request request, ResponseCallback<Protobuf.Response> listener)
            throws SeqNumRepeatException {
        synchronized (lock) {
            if (pendingRequests == null) {
                throw new SeqNumRepeatException();
            }

            // A key that is already present is rejected instead of being overwritten, so the
            // earlier callback is not silently dropped.
            if (contains(uniqueKey)) {
                throw new SeqNumRepeatException();
            }

            pendingRequests.put(uniqueKey, Pair.create(request, listener));
        }
    }

    /**
     * Returns the entry but leaves it registered; returns null for an unknown key.
     */
    public Pair<Protobuf.Request, ResponseCallback<Protobuf.Response>> peek(String uniqueKey) {
        synchronized (lock) {
            if (contains(uniqueKey)) {
                return pendingRequests.get(uniqueKey);
            }
        }

        return null;
    }

    /**
     * Removes and returns the entry, so a second take for the same key returns null.
     */
    public Pair<Protobuf.Request, ResponseCallback<Protobuf.Response>> take(String uniqueKey) {
        synchronized (lock) {
            if (contains(uniqueKey)) {
                return pendingRequests.remove(uniqueKey);
            }
        }

        return null;
    }

    /**
     * Takes no lock itself; every caller invokes it inside a synchronized(lock) block.
     */
    private boolean contains(String key) {
        boolean contains = false;
        if (pendingRequests != null) {
            contains = pendingRequests.containsKey(key);
        }

        return contains;
    }
}
