/*
 * A BroadcastReceiver that registers and unregisters itself on a given Context and passes each
 * broadcast to an optional ReceiverCallback. Broadcasts that arrive before setCallback is called
 * are ignored.
 */
package app.receiver2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ActionReceiver extends BroadcastReceiver {

    private ReceiverCallback callback;

    public void register(Context context, IntentFilter intentFilter) {
        context.registerReceiver(this, intentFilter);
    }

    /**
     * Use a Context this receiver was registered on, because Android throws
     * IllegalArgumentException otherwise.
     */
    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    public void setCallback(ReceiverCallback action) {
        this.callback = action;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onAction(context, intent);
        }
    }

    public interface ReceiverCallback {

        void onAction(Context context, Intent intent);
    }
}
