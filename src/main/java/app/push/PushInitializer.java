package app.push;

import android.content.Context;
import android.content.IntentFilter;

import cn.jpush.android.api.JPushInterface;

public class PushInitializer {
    /**
     * Registers only the internal result receiver; no app callbacks.
     */
    public static void init(Context context, Boolean isDebug) {
        init(context, isDebug, null);
    }

    public static void init(Context context, Boolean isDebug, BasePushReceiver actual) {
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(context);
        IntentFilter msgReceiverFilter = new IntentFilter(PushMessageReceiver.receiveAction);
        // The package category limits delivery to broadcasts addressed to this app.
        msgReceiverFilter.addCategory(context.getPackageName());
        context.registerReceiver(new PushMessageReceiver(), msgReceiverFilter);
        // Each call registers new receivers on the given context, so calling init twice registers
        // them twice.
        if (actual != null) {
            IntentFilter filter = new IntentFilter();
            for (String action : BasePushReceiver.actions) {
                filter.addAction(action);
            }
            filter.addCategory(context.getPackageName());
            context.registerReceiver(actual, filter);
        }
    }
}
