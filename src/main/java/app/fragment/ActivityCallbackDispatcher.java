/*
 * Relays each Android activity lifecycle event to the activity callbacks held by a
 * LifecycleManager. Each handler asks the manager for an array copy of its callback set, built
 * under that set's lock, then loops over the copy outside the lock. Callbacks added or removed
 * during a pass therefore affect only later events. LifecycleManager.register installs one
 * instance on the application, and only if activity callbacks were already added by then.
 */
package app.fragment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Forwards activity lifecycle events to every callback registered in the {@link LifecycleManager}.
 */
class ActivityCallbackDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared with LifecycleManager; the handlers read its package-private activityCallbacks field
     * directly and pass it back to getActivityCallbackArray.
     */
    final LifecycleManager manager;
    ActivityCallbackDispatcher(LifecycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // An empty set yields a zero-length array, so the loop does nothing. Callbacks run in
        // HashSet iteration order, not in the order they were added.
        Application.ActivityLifecycleCallbacks[] callbacks = manager.getActivityCallbackArray(manager.activityCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onActivityCreated(activity,savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Application.ActivityLifecycleCallbacks[] callbacks = manager.getActivityCallbackArray(manager.activityCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Application.ActivityLifecycleCallbacks[] callbacks = manager.getActivityCallbackArray(manager.activityCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Application.ActivityLifecycleCallbacks[] callbacks = manager.getActivityCallbackArray(manager.activityCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Application.ActivityLifecycleCallbacks[] callbacks = manager.getActivityCallbackArray(manager.activityCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Every callback receives the same outState bundle, so values written by earlier callbacks
        // are visible to later ones.
        Application.ActivityLifecycleCallbacks[] callbacks = manager.getActivityCallbackArray(manager.activityCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onActivitySaveInstanceState(activity,outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Application.ActivityLifecycleCallbacks[] callbacks = manager.getActivityCallbackArray(manager.activityCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onActivityDestroyed(activity);
        }
    }

}
