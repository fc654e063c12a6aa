/*
 * Two callbacks, start and stop, with no arguments or results.
 */
package com.dalvatra.lib.interfaces;

/**
 * 开始/停止回调
 */
public interface StartStopCallback {

    void start();

    void stop();
}
