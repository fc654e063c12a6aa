package com.melrovo.peace.global;

import app.constant.NetworkEvent;

// Ordinal lookup table for switching on NetworkEvent values.
class ConnectionStateSwitchMap {
    static final int[] NETWORK_EVENT_CASES = new int[NetworkEvent.values().length];

    static {
        try {
            NETWORK_EVENT_CASES[NetworkEvent.NETWORK_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NETWORK_EVENT_CASES[NetworkEvent.KICKED_OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
