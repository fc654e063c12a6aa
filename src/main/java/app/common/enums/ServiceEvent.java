/*
 * Lists the service-level conditions that NotifyEvent carries as its single value.
 */
package app.common.enums;

import com.dalvatra.lib.interfaces.EmptyMarker;

public enum ServiceEvent implements EmptyMarker{
    DB_CHANGE,
    NETWORK_RESUME,
    NETWORK_DISCONNECT,
    KICKED_OFF
}
