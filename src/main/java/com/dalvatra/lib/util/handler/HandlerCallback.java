/*
 * Callback contract: an implementer receives a Message and returns nothing.
 */
package com.dalvatra.lib.util.handler;

import android.os.Message;

/**
 * Handler消息回调（见WeakCallbackHandler）
 */
public interface HandlerCallback {

    void handleMessage(Message msg);
}
