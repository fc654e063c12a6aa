/*
 * Application subclass that stores itself in a static field and keeps a lazily created
 * copy-on-write list of FragmentCallback listeners. Each dispatchFragment method walks that list
 * and forwards one fragment event to every listener. Until the first registerCallbacks call the
 * list is null, so every dispatch and unregister call returns at once. LifecycleManager adds its
 * FragmentCallbackDispatcher here through registerCallbacks, which is how LifecycleManager's
 * fragment callbacks receive these events.
 */
package app.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;

import d.h.a.dialogcallbacks.FragmentCallback;
import base.app.BaseApplication;

import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentApplication extends BaseApplication {

    /**
     * Set only in onCreate, so getInstance returns null before the application has been created.
     */
    protected static FragmentApplication instance;
    /**
     * The list is null until the first registration. Iteration over a CopyOnWriteArrayList sees a
     * fixed snapshot, so listeners can register or unregister during a dispatch without breaking
     * the loop. A listener registered twice stays in the list twice and gets each event twice.
     */
    private CopyOnWriteArrayList<FragmentCallback> callbacks;;

    public static FragmentApplication getInstance(){
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs only on API 24 (N) and later; older versions keep whatever VM policy is already in
        // place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // Replace the VM policy with an empty one
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        instance=this;
        // Runs after instance is assigned, so code reached from Utils.init can already call
        // getInstance.
        Utils.init(this);
    }

    public void registerCallbacks(FragmentCallback flcb) {
        if (callbacks == null) {
            callbacks = new CopyOnWriteArrayList<>();
        }
        callbacks.add(flcb);
    }

    public void unregisterCallbacks(FragmentCallback flcb) {
        if (callbacks == null) {
            return ;
        }
        // Removes only the first entry identical (==) to flcb. A listener added twice therefore
        // stays registered once, and an unknown listener leaves the list unchanged. The break
        // right after remove keeps the index from running past the shortened list.
        synchronized (callbacks) {
            final int N = callbacks.size();
            for (int i=0; i<N; i++) {
                if (callbacks.get(i) == flcb) {
                    callbacks.remove(i);
                    break;
                }
            }
        }
    }

    public void dispatchFragmentAttached(Fragment f, Context context) {
        if (callbacks == null) {
            return ;
        }
        for (FragmentCallback cycle : callbacks) {
            cycle.onFragmentAttached(f, context);
        }
    }

    /**
     * savedInstanceState is accepted but not forwarded; listeners receive only the fragment.
     */
    public void dispatchFragmentCreated(Fragment f, Bundle savedInstanceState) {
        if (callbacks == null) {
            return ;
        }
        for (FragmentCallback cycle : callbacks) {
            cycle.onFragmentCreated(f);
        }
    }

    /**
     * Unlike dispatchFragmentCreated, this method passes the saved-state bundle on to each
     * listener.
     */
    public void dispatchFragmentPreCreated(Fragment f, Bundle savedInstanceState) {
        if (callbacks == null) {
            return ;
        }
        for (FragmentCallback cycle : callbacks) {
            cycle.onFragmentPreCreated(f, savedInstanceState);
        }
    }

    public void dispatchFragmentStarted(Fragment f) {
        if (callbacks == null) {
            return ;
        }
        for (FragmentCallback cycle : callbacks) {
            cycle.onFragmentStarted(f);
        }
    }

    public void dispatchFragmentResumed(Fragment f) {
        if (callbacks == null) {
            return ;
        }
        for (FragmentCallback cycle : callbacks) {
            cycle.onFragmentResumed(f);
        }
    }

    public void dispatchFragmentDetached(Fragment f) {
        if (callbacks == null) {
            return ;
        }
        for (FragmentCallback cycle : callbacks) {
            cycle.onFragmentDetached(f);
        }
    }

    public void dispatchFragmentPaused(Fragment f) {
        if (callbacks == null) {
            return ;
        }
        for (FragmentCallback cycle : callbacks) {
            cycle.onFragmentPaused(f);
        }
    }

    public void dispatchFragmentStopped(Fragment f) {
        if (callbacks == null) {
            return ;
        }
        for (FragmentCallback cycle : callbacks) {
            cycle.onFragmentStopped(f);
        }
    }

    public void dispatchFragmentDestroyed(Fragment f) {
        if (callbacks == null) {
            return ;
        }
        for (FragmentCallback cycle : callbacks) {
            cycle.onFragmentDestroyed(f);
        }
    }
}
