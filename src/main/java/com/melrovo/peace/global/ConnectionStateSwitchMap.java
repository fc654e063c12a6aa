/*
 * Maps ServiceEvent ordinals to small case numbers: 1 for network resume and 2 for kicked off.
 * Every other ordinal keeps 0, so a switch over this table reaches its default branch for them.
 */
package com.melrovo.peace.global;

import app.common.enums.ServiceEvent;

// Ordinal lookup table for switching on ServiceEvent values.
class ConnectionStateSwitchMap {
    static final int[] NETWORK_EVENT_CASES = new int[ServiceEvent.values().length];

    static {
        // Each assignment has its own guard, so an enum constant missing at runtime leaves only
        // its own slot at 0.
        try {
            NETWORK_EVENT_CASES[ServiceEvent.NETWORK_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NETWORK_EVENT_CASES[ServiceEvent.KICKED_OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
