package com.melrovo.peace.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.im.service.IMService;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.global.MApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.feature.SdkInitializer;

/** The app started as after the privacy agreement, with its user logged in and on the IM server. */
public final class AppSession {

    private AppSession() {
    }

    /** Runs what MApplication.onCreate runs once the agreement is stored, and starts the services it asks for. */
    public static void start() {
        MApplication app = (MApplication) RuntimeEnvironment.getApplication();
        SdkInitializer.INSTANCE.setAgreePrivacy(true);
        app.initServices();
        // Robolectric only records startService: the IM service is created as the system would
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (IMService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(IMService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** Guest login through AccountManager (HTTP, then IM); returns the user id. */
    public static long loginAsGuest() {
        AccountManager.instance.loginAsGuest(null);
        Await.until("IM login", () -> ImController.getInstance().isConnected(), 20_000);
        return AccountManager.instance.requireLoginResp().getUser().getUserBasicInfo().getUserId();
    }
}
