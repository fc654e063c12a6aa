/*
 * Process-wide holder of two callback sets, one for activities and one for fragments, which
 * installs dispatchers on the FragmentApplication. Callers get the singleton, add callbacks, then
 * call register. Register installs a dispatcher for each set that is non-empty at that moment. The
 * dispatchers read the sets through the array methods, which take each set's lock, so later adds
 * and removes still reach installed dispatchers. Each register call with non-empty sets installs
 * another dispatcher, so two calls deliver every event twice.
 */
package app.fragment;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

import d.h.a.dialogcallbacks.FragmentCallback;

/**
 * Collects activity and fragment lifecycle callbacks and hooks them into the application.
 */
public class LifecycleManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LifecycleManager instance = null;

    private FragmentApplication application;
    /**
     * HashSet ignores a second add of the same callback and gives no fixed dispatch order.
     */
    final Set<Application.ActivityLifecycleCallbacks> activityCallbacks = new HashSet<>();
    final Set<FragmentCallback> fragmentCallbacks = new HashSet<>();

    private LifecycleManager() { }

    private LifecycleManager(FragmentApplication fragmentApplication){
        this.application = fragmentApplication;
    }

    /**
     * The argument is used only on the first call; later calls return the existing instance
     * whatever application they pass.
     */
    public static LifecycleManager getInstance(FragmentApplication fragmentApplication) {
        if (instance == null) {
            synchronized (LifecycleManager.class) {
                if (instance == null) {
                    instance = new LifecycleManager(fragmentApplication);
                }
            }
        }
        return instance;
    }

    // Dispatchers are only installed when callbacks were added before this call
    public void register(){
        registerFragmentLifecycle();
        registerActivityLifecycle();
    }

    private void registerFragmentLifecycle(){
        if(fragmentCallbacks.size()==0) {
            return;
        }
        // The dispatcher is reached only through FragmentApplication's dispatch methods.
        application.registerCallbacks(new FragmentCallbackDispatcher(this));
    }

    private void registerActivityLifecycle(){
        if(activityCallbacks.size()==0){
            return;
        }
        // Uses the platform Application registration, so the framework delivers every activity's
        // lifecycle events to the dispatcher.
        application.registerActivityLifecycleCallbacks(new ActivityCallbackDispatcher(this));
    }

    public void addActivityCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks){
        synchronized (activityCallbacks) {
            activityCallbacks.add(activityLifecycleCallbacks);
        }
    }

    public void addFragmentCallbacks(FragmentCallback fragmentLifecycleCallbacks){
        synchronized (fragmentCallbacks) {
            fragmentCallbacks.add(fragmentLifecycleCallbacks);
        }
    }

    public void removeActivityCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks){
        synchronized (activityCallbacks) {
            activityCallbacks.remove(activityLifecycleCallbacks);
        }
    }

    public void removeFragmentCallbacks(FragmentCallback fragmentLifecycleCallbacks){
        synchronized (fragmentCallbacks) {
            fragmentCallbacks.remove(fragmentLifecycleCallbacks);
        }
    }

    /**
     * Callers pass the activityCallbacks field itself, so this lock is the same one add and remove
     * take. Size and contents are read together under it, and an empty set yields a zero-length
     * array.
     */
    Application.ActivityLifecycleCallbacks[] getActivityCallbackArray(Set<Application.ActivityLifecycleCallbacks> activityCallbacks) {
        Application.ActivityLifecycleCallbacks[] callbackArray;
        synchronized (activityCallbacks) {
            callbackArray = new Application.ActivityLifecycleCallbacks[activityCallbacks.size()];
            if(activityCallbacks.size() > 0) {
                callbackArray = this.activityCallbacks.toArray(callbackArray);
            }
        }
        return callbackArray;
    }

    /**
     * Called by FragmentCallbackDispatcher with manager.fragmentCallbacks. An empty set yields a
     * zero-length array.
     */
    FragmentCallback[] getFragmentCallbackArray(Set<FragmentCallback> fragmentCallbacks) {
        FragmentCallback[] callbackArray = new FragmentCallback[fragmentCallbacks.size()];
        synchronized (fragmentCallbacks) {
            if(fragmentCallbacks.size() > 0) {
                this.fragmentCallbacks.toArray(callbackArray);
            }
        }
        return callbackArray;
    }

}
