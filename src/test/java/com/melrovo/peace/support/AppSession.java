package com.melrovo.peace.support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.im.service.IMService;
import com.dalvatra.lib.util.DeviceUtil;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.global.MApplication;
import com.melrovo.peace.model.SystemConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.feature.SdkInitializer;
import app.service.UniversalService;
import server.LocalServer;

/** The app started as after the privacy agreement, with its user logged in and on the IM server. */
public final class AppSession {

    private AppSession() {
    }

    /** The agreement is stored, then what MApplication.onCreate runs once it is stored runs. */
    public static void agreed() {
        SdkInitializer.INSTANCE.setAgreePrivacy(true);
        ((MApplication) RuntimeEnvironment.getApplication()).initServices();
    }

    /** As agreed(), and the IM service the app asks for is created as the system would (the other starts are dropped). */
    public static void start() {
        MApplication app = (MApplication) RuntimeEnvironment.getApplication();
        agreed();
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

    /** start(), then the guest logged in until the server has it online on IM; returns the user id. */
    public static long startAsGuest(LocalServer server) {
        start();
        AccountManager.instance.loginAsGuest(null);
        Await.until("guest login", () -> AccountManager.instance.getStatus() == AccountManager.STATUS_LOGGED_IN);
        long userId = AccountManager.instance.getLoginResp().getUser().getUserBasicInfo().getUserId();
        Await.until("IM login", () -> server.isImOnline(userId), 15_000);
        return userId;
    }

    /**
     * The app agreed to the privacy terms and started as after the splash, which also loads the system config; the
     * services it starts run (Device.runStartedServices).
     */
    public static void startAgreed() {
        agreed();
        // Android hands a new connectivity receiver the sticky state at once
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        UniversalService.startAction(RuntimeEnvironment.getApplication(), "com.melrovo.peace.LOAD_UNIVERSAL_CONFIG");
        Device.until("system config", () -> SystemConfig.load().getEntranceDuration() > 0);
    }

    /**
     * startAgreed() with the audio permission granted, then the guest of this device (its profile completed
     * earlier) logged in over HTTP and IM; returns the user id.
     */
    public static long startVoiceGuest() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        startAgreed();
        ImPeer.withProfile(DeviceUtil.getDeviceId(), "app", 1, "/images/avatar/m1.png");
        AccountManager.instance.loginAsGuest(null);
        Await.until("app logged in", () -> AccountManager.instance.getStatus() == AccountManager.STATUS_LOGGED_IN);
        Device.until("app on IM", () -> ImController.getInstance().isConnected(), 20_000);
        return AccountManager.instance.requireLoginResp().getUser().getUserBasicInfo().getUserId();
    }
}
