/*
 * Receives each NotifyEvent delivered to it through onResult.
 */
package com.dalvatra.lib.interfaces;

import app.notify.event.NotifyEvent;

/**
 * NotifyBus分发通知的回调
 */
public interface ResultCallback {

    void onResult(NotifyEvent notify);
}
