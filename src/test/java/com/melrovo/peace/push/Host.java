package com.melrovo.peace.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dalvatra.lib.im.login.ImController;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.global.MApplication;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.view.activity.HomePageActivity;
import com.melrovo.peace.view.activity.LoadingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.core.MainPageIntents;
import app.feature.SdkInitializer;
import d.h.a.permission.PermissionGroups;
import app.ui.binding.HomePageBinding;

/**
 * Plays the phone for the tests of this package: it runs the services the app starts (Robolectric only
 * records them), delivers the system broadcasts, and lets the main looper run while the app talks to the
 * local server.
 */
final class Host {

    private static final Map<String, ServiceController<? extends Service>> RUNNING = new HashMap<>();
    private static int startId;
    private static final Map<Activity, ActivityController<? extends Activity>> PAGES = new HashMap<>();

    private Host() {
    }

    static MApplication app() {
        return (MApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * The app as it starts once the privacy agreement is stored: what MApplication.onCreate runs then,
     * and the connectivity broadcast a phone with a network delivers to the receivers registered there.
     */
    static void startAgreed() {
        SdkInitializer.INSTANCE.setAgreePrivacy(true);
        app().initServices();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runStartedServices();
    }

    /** Creates and starts each service the app asked for, as the system would. */
    static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String name;
            if (intent.getComponent() != null) {
                name = intent.getComponent().getClassName();
            } else {
                ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
                name = info.serviceInfo.name;
            }
            ServiceController<? extends Service> service = RUNNING.get(name);
            if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                service = null;
            }
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                RUNNING.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** The running service of that class, or null. */
    @SuppressWarnings("unchecked")
    static <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> service = RUNNING.get(type.getName());
        return service == null ? null : (T) service.get();
    }

    /** The system ends the service (low memory, or the user's task manager). */
    static void kill(Class<? extends Service> type) {
        ServiceController<? extends Service> service = RUNNING.remove(type.getName());
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Runs the main looper and the started services until the condition holds. The looper's clock goes on
     * with the real one, so the app's delayed messages come due as on a phone.
     */
    static void until(String what, BooleanSupplier condition, long timeoutMillis) {
        Await.until(what, () -> {
            runStartedServices();
            return condition.getAsBoolean();
        }, timeoutMillis);
    }

    /** Lets the app run for a while (to see that something does not happen). */
    static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        until("the end of the pause", () -> System.currentTimeMillis() >= end, millis + 5_000);
    }

    static void until(String what, BooleanSupplier condition) {
        until(what, condition, 15_000);
    }

    /**
     * The user opens the app from the launcher (agreement stored, phone permission granted before): the
     * splash page loads the system config and opens the home page, which is returned.
     */
    static HomePageActivity launch() {
        startAgreed();
        shadowOf(app()).grantPermissions(PermissionGroups.PHONE_PERMISSIONS);
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent[] home = new Intent[1];
        until("the home page", () -> (home[0] = shadowOf(splash).getNextStartedActivity()) != null);
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, home[0]).setup().get();
        runFor(1_000);
        return page;
    }

    /** The home page opened again, as the app opens it (MainPageIntents). */
    static HomePageActivity openHome() {
        return Robolectric.buildActivity(HomePageActivity.class, MainPageIntents.openHomePageIntent(app())).setup().get();
    }

    /**
     * The user taps the social area button of the home page: a guest login, the IM login, then the
     * social area page (AccompanyHome), which is returned.
     */
    static Activity enterSocialArea(HomePageActivity home) {
        HomePageBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
        binding.accompanyBtn.performClick();
        until("login", () -> !AccountManager.instance.needsLogin());
        until("IM login", () -> ImController.getInstance().isServiceConnected());
        return followStarted(home);
    }

    static long userId() {
        return AccountManager.instance.requireLoginResp().getUser().getUserBasicInfo().getUserId();
    }

    /** The activity the given one started last, created as the system would, or null. */
    static Activity followStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> page = Robolectric.buildActivity(type, next).setup();
            PAGES.put(page.get(), page);
            return page.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The alarm the app set for this broadcast action goes off, as the phone's alarm manager does it. */
    static void fireAlarm(String action) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarms.fireAlarm(alarm);
                return;
            }
        }
        throw new AssertionError("no alarm for " + action);
    }

    /** The user leaves the page with the back key: it finishes and is destroyed. */
    static void back(Activity page) {
        page.onBackPressed();
        PAGES.remove(page).pause().stop().destroy();
    }
}
