package com.dalvatra.lib.im.service;

/**
 * WatchService's binder. A call that reaches it means the service is alive.
 */
class WatchServiceStub extends IWatchService.Stub {

    final WatchService service;

    WatchServiceStub(WatchService service) {
        this.service = service;
    }

    @Override
    public boolean isRunning() {
        return true;
    }
}
