/*
 * Receives an on or off state through setEnabled.
 */
package com.dalvatra.lib.interfaces;

/**
 * 开关状态回调
 */
public interface BooleanCallback {

    void setEnabled(boolean enabled);
}
