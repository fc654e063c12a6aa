/*
 * A notification event carrying the KICKED_OFF payload, which IMInterceptor posts on NotifyBus
 * when a response has error code 12100.
 */
package app.im.net;

import app.common.enums.ServiceEvent;
import app.notify.event.NotifyEvent;

import com.dalvatra.lib.interfaces.EmptyMarker;

/**
 * 账号在别的地方登录，本地被强制下线
 *
 */

class ForcedLogoutListener implements NotifyEvent {
    @Override
    public EmptyMarker getPayload() {
        return ServiceEvent.KICKED_OFF;
    }

}
