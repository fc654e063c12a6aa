package com.melrovo.peace.push;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/** What JPush was told and what it reports back (the results JPush broadcasts to the app). */
final class JPush {

    private JPush() {
    }

    /** Alias results JPush sent for successful alias calls, oldest first. */
    static List<String> aliases() {
        List<String> aliases = new java.util.ArrayList<>();
        for (Intent intent : shadowOf(Host.app()).getBroadcastIntents()) {
            if (JPushMessageReceiver.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())
                    && intent.getIntExtra(JPushMessageReceiver.EXTRA_OPERATION, 0) == JPushMessageReceiver.OPERATION_ALIAS) {
                JPushMessage message = (JPushMessage) intent.getSerializableExtra(JPushMessageReceiver.EXTRA_MESSAGE);
                if (message.getErrorCode() == 0) {
                    aliases.add(message.getAlias());
                }
            }
        }
        return aliases;
    }

    static String lastAlias() {
        List<String> aliases = aliases();
        return aliases.isEmpty() ? null : aliases.get(aliases.size() - 1);
    }

    /** JPush reports that an alias call timed out (error 6002). */
    static void reportAliasTimeout(String alias) {
        JPushMessage message = new JPushMessage();
        message.setAlias(alias);
        message.setErrorCode(6002);
        Host.app().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .addCategory(Host.app().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_OPERATION, JPushMessageReceiver.OPERATION_ALIAS)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message));
    }
}
