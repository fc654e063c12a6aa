/*
 * Event posted to NotifyBus when the network comes back; its payload is always NETWORK_RESUME, and
 * it keeps the receiver that created it.
 */
package app.receiver;

import app.notify.event.NotifyEvent;
import app.common.enums.ServiceEvent;

import com.dalvatra.lib.interfaces.EmptyMarker;

/**
 * 网络恢复时注册到NotifyBus的事件
 */
class NetworkListener implements NotifyEvent {
    final NetworkReceiver receiver;

    NetworkListener(NetworkReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public EmptyMarker getPayload() {
        return ServiceEvent.NETWORK_RESUME;
    }
}
