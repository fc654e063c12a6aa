/*
 * Marks an event carried by NotifyBus to its listeners, which read its payload.
 */
package app.notify.event;

import com.dalvatra.lib.interfaces.EmptyMarker;

public interface NotifyEvent {
    EmptyMarker getPayload();
}
