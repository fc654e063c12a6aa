/*
 * A started service that is reached by an action string. The static helpers build an intent for
 * that action, limit it to this app's package, optionally add extras, and start it.
 */
package app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class UniversalService extends Service {


    /**
     * 功能相关action
     */
    public static final String ACTION_FUNCTION = "com.sampleapp.lib.UNIVERSAL_FUNCTION";
    /**
     * 下载的action
     */
    public static final String ACTION_DOWNLOAD = "com.sampleapp.lib.UNIVERSAL_DOWNLOAD";

    protected String tag = "";

    public static void startAction(Context context, String action) {
        startActionWithBundle(context, action, null);
    }

    public static void startActionWithBundle(Context context, String action, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(action);
        // setPackage limits resolution to this app, which Android requires of service intents that
        // name only an action.
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        tag = this.getClass().getName();
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
