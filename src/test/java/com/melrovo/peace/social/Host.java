package com.melrovo.peace.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.melrovo.peace.global.MApplication;
import com.melrovo.peace.model.SystemConfig;
import com.melrovo.peace.support.Await;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.base.ui.BaseFragment;
import app.feature.SdkInitializer;
import app.service.UniversalService;

/** Does for the app what Android does: runs the services it starts; and finds its pages. */
final class Host {

    private Host() {
    }

    /** The app agreed to the privacy terms and started as after the splash, which also loads the system config. */
    static void startAgreed() {
        SdkInitializer.INSTANCE.setAgreePrivacy(true);
        ((MApplication) RuntimeEnvironment.getApplication()).initServices();
        // Android hands a new connectivity receiver the sticky state at once
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        UniversalService.startAction(RuntimeEnvironment.getApplication(), "com.melrovo.peace.LOAD_UNIVERSAL_CONFIG");
        until("system config", () -> SystemConfig.load().getEntranceDuration() > 0);
    }

    /** Runs each service the app started: the IM service once and on, the others per start. */
    @SuppressWarnings("unchecked")
    static void runStartedServices() {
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
    static <B> B fragmentBinding(FragmentActivity activity, String tag) {
        return fragmentBinding(activity.getSupportFragmentManager(), tag);
    }

    @SuppressWarnings("unchecked")
    static <B> B fragmentBinding(FragmentManager manager, String tag) {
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
    static Intent awaitStarted(Activity from, Class<?> target) {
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
    static View withText(View root, String text) {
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
    static <V extends View> V first(View root, Class<V> type) {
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
    static <B> B rowBinding(ViewGroup list, String text) {
        View view = withText(list, text);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view == null ? null : (B) DataBindingUtil.getBinding(view);
    }

    /** A user's pause between two taps on one view (the app ignores a second tap within 800 ms). */
    static void pause() {
        long end = System.currentTimeMillis() + 1000;
        until("a pause", () -> System.currentTimeMillis() > end);
    }

    /** Await.until, with the app's started services running. */
    static void until(String what, BooleanSupplier condition) {
        Await.until(what, () -> {
            runStartedServices();
            return condition.getAsBoolean();
        });
    }
}
