/*
 * Callback that receives each ConnectState change through onEvent.
 */
package com.dalvatra.lib.im.listener;

import com.dalvatra.lib.im.event.ConnectState;

public interface ConnectListener {
    void onEvent(ConnectState state);
}
