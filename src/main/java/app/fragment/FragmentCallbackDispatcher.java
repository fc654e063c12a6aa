/*
 * Implements FragmentCallback by fanning each fragment event out to the callbacks in
 * LifecycleManager's fragment set. LifecycleManager.register hands one instance to
 * FragmentApplication.registerCallbacks. The application's dispatch methods reach it from there,
 * and it relays each event to the manager's set. Each method copies the set into an array with
 * getFragmentCallbackArray and loops over the copy, so changes to the set during a pass apply from
 * the next event on. FragmentApplication's dispatch methods never call onFragmentPreAttached or
 * onFragmentActivityCreated, so those two relays fire only when other code invokes them.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import d.h.a.dialogcallbacks.FragmentCallback;

/**
 * Forwards fragment lifecycle events to every callback registered in the {@link LifecycleManager}.
 */
class FragmentCallbackDispatcher implements FragmentCallback {

    /**
     * Holds the manager whose package-private fragmentCallbacks set is read on every event.
     */
    final LifecycleManager manager;

    FragmentCallbackDispatcher(LifecycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFragmentPreCreated(Fragment f, Bundle savedInstanceState) {
        // An empty set gives a zero-length array and no calls. Order follows the set's iteration,
        // not the order in which callbacks were added.
        FragmentCallback[] callbacks = manager.getFragmentCallbackArray(manager.fragmentCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onFragmentPreCreated(f,savedInstanceState);
        }
    }

    @Override
    public void onFragmentAttached(Fragment f, Context context) {
        FragmentCallback[] callbacks = manager.getFragmentCallbackArray(manager.fragmentCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onFragmentAttached(f,context);
        }
    }

    @Override
    public void onFragmentPreAttached(Fragment f) {
        // FragmentApplication has no dispatch method that calls this relay.
        FragmentCallback[] callbacks = manager.getFragmentCallbackArray(manager.fragmentCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onFragmentPreAttached(f);
        }
    }

    @Override
    public void onFragmentCreated(Fragment f) {
        // No saved state arrives here, because FragmentApplication.dispatchFragmentCreated drops
        // its bundle before calling this.
        FragmentCallback[] callbacks = manager.getFragmentCallbackArray(manager.fragmentCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onFragmentCreated(f);
        }
    }

    @Override
    public void onFragmentActivityCreated(Fragment f, @Nullable Bundle savedInstanceState) {
        // The bundle may be null and is passed on unchanged to each callback.
        FragmentCallback[] callbacks = manager.getFragmentCallbackArray(manager.fragmentCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onFragmentActivityCreated(f,savedInstanceState);
        }
    }

    @Override
    public void onFragmentStarted(Fragment f) {
        FragmentCallback[] callbacks = manager.getFragmentCallbackArray(manager.fragmentCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onFragmentStarted(f);
        }
    }

    @Override
    public void onFragmentResumed(Fragment f) {
        FragmentCallback[] callbacks = manager.getFragmentCallbackArray(manager.fragmentCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onFragmentResumed(f);
        }
    }

    @Override
    public void onFragmentDetached(Fragment f) {
        FragmentCallback[] callbacks = manager.getFragmentCallbackArray(manager.fragmentCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onFragmentDetached(f);
        }
    }

    @Override
    public void onFragmentPaused(Fragment f) {
        FragmentCallback[] callbacks = manager.getFragmentCallbackArray(manager.fragmentCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onFragmentPaused(f);
        }
    }

    @Override
    public void onFragmentStopped(Fragment f) {
        FragmentCallback[] callbacks = manager.getFragmentCallbackArray(manager.fragmentCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onFragmentStopped(f);
        }
    }

    @Override
    public void onFragmentDestroyed(Fragment f) {
        // Destruction is relayed like any other event. Removing a callback from the manager is
        // left to its owner.
        FragmentCallback[] callbacks = manager.getFragmentCallbackArray(manager.fragmentCallbacks);
        for (int i=0; i<callbacks.length; i++) {
            callbacks[i].onFragmentDestroyed(f);
        }
    }


}
