package com.dalvatra.lib.im.service;

/**
 * IMService's binder. A call that reaches it means the service is alive.
 */
class IMServiceStub extends IImService.Stub {

    final IMService service;

    IMServiceStub(IMService service) {
        this.service = service;
    }

    @Override
    public boolean isRunning() {
        return true;
    }
}
