/*
 * Starts JPush with the given debug flag and registers receivers at runtime. A PushMessageReceiver
 * is registered for its receive action. When a BasePushReceiver is passed, it is registered for
 * every action in BasePushReceiver.actions. Both filters carry the app's package name as a
 * category.
 */
package app.push;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

public class PushInitializer {
    public static void init(Context context, Boolean isDebug) {
        // Without a BasePushReceiver, only the PushMessageReceiver is registered.
        init(context, isDebug, null);
    }

    public static void init(Context context, Boolean isDebug, BasePushReceiver actual) {
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(context);
        IntentFilter msgReceiverFilter = new IntentFilter(PushMessageReceiver.receiveAction);
        // The package category marks broadcasts addressed to this app; it does not restrict senders,
        // so where the platform supports it the receiver is registered as not exported.
        msgReceiverFilter.addCategory(context.getPackageName());
        // The RECEIVER_NOT_EXPORTED flag is available only from API 33 (TIRAMISU), so older
        // versions fall back to the two-argument registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new PushMessageReceiver(), msgReceiverFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new PushMessageReceiver(), msgReceiverFilter);
        }
        if (actual != null) {
            IntentFilter filter = new IntentFilter();
            for (String action : BasePushReceiver.actions) {
                filter.addAction(action);
            }
            filter.addCategory(context.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(actual, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(actual, filter);
            }
        }
    }
}
