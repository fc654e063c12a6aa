package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melrovo.peace.view.activity.HomePageActivity;
import com.dalvatra.lib.log.ILogger;

public class MainPageIntents {

    public static final String STRING_KEY = "mString";

    public static final String URL_KEY = "url";

    public static Intent openHomePageIntent(Context context) {
        Intent targetIntent = new Intent();
        ILogger.getLogger("READ").info("已进入过主页");
        targetIntent.setClass(context, HomePageActivity.class);
        // 非Activity的Context启动时需要新的任务栈
        if (!(context instanceof Activity)) {
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return targetIntent;
    }
}
