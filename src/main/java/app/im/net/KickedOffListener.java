/*
 * A notification event carrying the KICKED_OFF payload, which IMConnectListener posts when the
 * connection reports a kick-off.
 */
package app.im.net;

import app.common.enums.ServiceEvent;
import app.notify.event.NotifyEvent;

import com.dalvatra.lib.interfaces.EmptyMarker;

class KickedOffListener implements NotifyEvent {

    @Override
    public EmptyMarker getPayload() {
        return ServiceEvent.KICKED_OFF;
    }

}
