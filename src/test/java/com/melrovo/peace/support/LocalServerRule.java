package com.melrovo.peace.support;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import server.LocalServer;

/**
 * Runs the local server in-process on the ports that assets/config.properties names, for one test.
 * After the test the default EventBus is dropped, as a new process would have none: the next test's
 * MApplication installs its own.
 */
public class LocalServerRule extends ExternalResource {

    public LocalServer server;

    @Override
    protected void before() {
        server = LocalServer.start(LocalServer.DEFAULT_HTTP_PORT, LocalServer.DEFAULT_IM_PORT);
    }

    @Override
    protected void after() {
        server.stop();
        resetEventBus();
    }

    public static void resetEventBus() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
