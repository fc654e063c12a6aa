package com.melrovo.peace.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalvatra.lib.im.service.IMService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.base.ui.BaseFragment;

/**
 * What the phone does around the app under Robolectric: network broadcast, started services, permission prompts;
 * and finding the app's pages, dialogs and views.
 */
public final class Device {

    private static final Set<ShadowActivity.PermissionsRequest> answered =
            Collections.newSetFromMap(new IdentityHashMap<>());

    private Device() {
    }

    /** The system tells the receivers that the app registered that the network is up. */
    public static void networkUp() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the services that the app started, as the system would; not the IM library's IMService and WatchService,
     * which keep each other alive through binders that Robolectric does not connect.
     */
    public static void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            String name = info != null ? info.serviceInfo.name
                    : intent.getComponent() != null ? intent.getComponent().getClassName() : null;
            if (name == null || name.startsWith("com.dalvatra.lib.im.")) {
                continue;
            }
            try {
                Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The user answers the system's permission prompt of the activity, if one is open, with "allow". */
    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answered.add(request)) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs each service the app started, the IM library's too: the IM service once and on, the others per start
     * (startServices leaves the IM library's services out).
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            if (info == null) {
                continue;
            }
            Class<? extends Service> type;
            try {
                type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            Service service = type == IMService.class ? IMService.getInstance() : null;
            if (service == null) {
                service = Robolectric.buildService(type, intent).create().get();
            }
            service.onStartCommand(intent, 0, 1);
        }
    }

    /** The binding of the fragment (page or dialog) shown under this tag, once it has its view. */
    public static <B> B fragmentBinding(FragmentActivity activity, String tag) {
        return fragmentBinding(activity.getSupportFragmentManager(), tag);
    }

    @SuppressWarnings("unchecked")
    public static <B> B fragmentBinding(FragmentManager manager, String tag) {
        Object[] found = new Object[1];
        until("fragment " + tag, () -> {
            Fragment fragment = manager.findFragmentByTag(tag);
            found[0] = fragment == null || fragment.getView() == null ? null
                    : fragment instanceof BaseFragment ? ((BaseFragment<?, ?>) fragment).getBinding()
                    : DataBindingUtil.getBinding(fragment.getView());
            return found[0] != null;
        });
        return (B) found[0];
    }

    /** The next activity the app started from this one that is of the target class. */
    public static Intent awaitStarted(Activity from, Class<?> target) {
        Intent[] found = new Intent[1];
        until(target.getSimpleName() + " started", () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            while (next != null && !target.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(from).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    /** The view under root that shows this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type under root. */
    public static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The binding of the list row (a direct child of the list) that shows this text, or null. */
    @SuppressWarnings("unchecked")
    public static <B> B rowBinding(ViewGroup list, String text) {
        View view = withText(list, text);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view == null ? null : (B) DataBindingUtil.getBinding(view);
    }

    /** A user's pause between two taps on one view (the app ignores a second tap within 800 ms). */
    public static void pause() {
        long end = System.currentTimeMillis() + 1000;
        until("a pause", () -> System.currentTimeMillis() > end);
    }

    /** Await.until, with the app's started services running. */
    public static void until(String what, BooleanSupplier condition) {
        until(what, condition, 10_000);
    }

    public static void until(String what, BooleanSupplier condition, long timeoutMillis) {
        Await.until(what, () -> {
            runStartedServices();
            return condition.getAsBoolean();
        }, timeoutMillis);
    }
}
