package com.melrovo.peace.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalvatra.lib.im.service.IMService;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.global.MApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.feature.SdkInitializer;
import com.melrovo.peace.support.Await;
import server.LocalServer;

/**
 * The app as after the privacy agreement, with a guest logged in through AccountManager and its IM
 * link up. The IM service the app asks for is created as the system would create it.
 */
final class GuestApp {

    private GuestApp() {
    }

    /** Returns the user id of the guest. */
    public static long start(LocalServer server) {
        Application app = RuntimeEnvironment.getApplication();
        SdkInitializer.INSTANCE.setAgreePrivacy(true);
        ((MApplication) app).initServices();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (IMService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(IMService.class, service).create().startCommand(0, 1);
                break;
            }
        }
        AccountManager.instance.loginAsGuest(null);
        Await.until("guest login", () -> AccountManager.instance.getStatus() == AccountManager.STATUS_LOGGED_IN);
        long userId = AccountManager.instance.getLoginResp().getUser().getUserBasicInfo().getUserId();
        Await.until("IM login", () -> server.isImOnline(userId), 15_000);
        return userId;
    }
}
