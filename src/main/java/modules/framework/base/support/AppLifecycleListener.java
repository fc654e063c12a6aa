package modules.framework.base.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalvatra.lib.interfaces.StartStopCallback;

/**
 * Counts started activities: calls start() when the first activity starts (the app comes to the
 * foreground) and stop() when the last one stops (the app goes to the background).
 */
public class AppLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private final StartStopCallback callback;

    private int startedCount;

    public AppLifecycleListener(StartStopCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            callback.start();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            callback.stop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
