/*
 * Turns media control broadcasts into player calls or an activity launch. The intent action picks
 * the case: previous, play/pause and next go straight to the shared MusicPlayer instance. An item
 * click opens the app, by a fresh launcher-style start of the loading screen when no live activity
 * is on top, or otherwise by bringing the home page forward.
 */
package app.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.melrovo.peace.view.activity.HomePageActivity;
import com.melrovo.peace.view.activity.LoadingActivity;

import app.base.ui.BaseActivity;
import app.feature.MusicPlayer;

/**
 * Description: 媒体播放控制的广播事件
 */

public class MediaControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts without an action are ignored, and an unknown action falls through the switch
        // with no effect.
        if (null == action) {
            return;
        } else {
            switch (action) {
                case "com.melrovo.peace.previous":
                    MusicPlayer.getInstance().playPrevious();
                    break;
                case "com.melrovo.peace.play_pause":
                    MusicPlayer.getInstance().togglePlayPause();
                    break;
                case "com.melrovo.peace.next":
                    MusicPlayer.getInstance().playNext(true);
                    break;
                case "com.melrovo.peace.item_click":
                    Activity activity = ActivityUtils.getTopActivity();
                    Intent intent1 = new Intent();
                    if (activity == null || ((BaseActivity) activity).isDestroyed()) {
                        intent1.setComponent(new ComponentName(context, LoadingActivity.class));
                        intent1.setAction(Intent.ACTION_MAIN);
                        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                    } else {
                        intent1.setClass(context, HomePageActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    }
                    // This comes after setFlags so the else branch cannot wipe it. A receiver
                    // context has no task of its own, so the start needs a new one.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
            }
        }
    }
}
