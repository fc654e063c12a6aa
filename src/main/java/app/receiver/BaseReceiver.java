/*
 * Base broadcast receiver that does nothing on receive and only holds the shared intent-extra key
 * names used by subclasses and the code that sends their broadcasts.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Description: 所有BroadCast的相同功能在这里添加
 */

public class BaseReceiver extends BroadcastReceiver {

    private static final String TAG = BaseReceiver.class.getSimpleName();

    public static final String intentTypeKey = "key_intent_type";

    public static final String groupTypeKey = "notification_group_type";

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
