/*
 * Sets the JPush alias and tags through a Handler, so each request is queued as a message and
 * carried out in handleMessage. Each setter that proceeds stores the application context, builds a
 * new WeakCallbackHandler with this instance as its callback, and sends one message.
 * PushMessageReceiver later fetches that same handler through getHandler to queue a delayed retry
 * after a timeout. The context and handler fields are shared by the setters, handleMessage and
 * those retries, so a retry uses whatever the last setter stored.
 */
package app.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushAliasManager implements HandlerCallback {

    /**
     * The three message codes must stay distinct because handleMessage picks its branch by
     * message.what alone; the first two are public because PushMessageReceiver sends them for
     * retries.
     */
    public static final int MSG_SET_ALIAS = 2001;
    public static final int MSG_SET_TAGS = 0x7D2;
    private static final int MSG_SET_ALIAS_AND_TAGS = 2003;

    /**
     * Created lazily by getInstance and held in this static field from then on.
     */
    private static PushAliasManager instance;

    private Context context;
    private Handler handler;

    private PushAliasManager() {
    }

    public static PushAliasManager getInstance() {
        if (instance == null) {
            instance = new PushAliasManager();
        }
        return instance;
    }

    // 检查网络是否已经连接并且可用
    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return (info != null && info.isConnected());
        }
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {

            case MSG_SET_ALIAS:
                ILogger.getLogger(PushConstants.TAG).debug("正在设置别名...");
                JPushInterface.setAlias(context, 0, (String) message.obj);
                break;

            case MSG_SET_TAGS:
                ILogger.getLogger(PushConstants.TAG).debug("正在设置标签...");
                JPushInterface.setTags(context, 0, (Set<String>) message.obj);
                break;

            case MSG_SET_ALIAS_AND_TAGS:
                ILogger.getLogger(PushConstants.TAG).debug("正在设置别名和标签...");
                // The map comes from setAliasAndTags or clearAlias; when it has no tags entry, get
                // returns null and that null is passed to setTags.
                Map<String, Object> aliasTags = (Map<String, Object>) message.obj;
                JPushInterface.setAlias(context, 0, (String) aliasTags.get("alias"));
                JPushInterface.setTags(context, 0, (Set<String>) aliasTags.get("tags"));
                break;

            default:
                ILogger.getLogger(PushConstants.TAG).debug("未知的Handler消息: " + message.what);
        }
    }

    public void setAlias(Context context, UserBasic2 userBasic) {
        if (userBasic == null) {
            ILogger.getLogger(PushConstants.TAG).warn("UserBasic 为空");
            return;
        }
        ILogger.getLogger(PushConstants.TAG).info("参数检查通过,开始设置别名");
        // The application context is kept rather than the caller's, so the singleton does not hold
        // on to an Activity.
        this.context = context.getApplicationContext();
        // The numeric user ID becomes the alias, e.g. user ID 42 gives the alias "42".
        String alias = String.valueOf(userBasic.getUserId());
        handler = new WeakCallbackHandler(this);
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    public void setAliasAndTags(Context context, List<String> tags, String alias) {
        handler = new WeakCallbackHandler(this);
        this.context = context.getApplicationContext();
        Map<String, Object> aliasTags = new HashMap<String, Object>();
        aliasTags.put("alias", alias);
        if (tags != null) {
            aliasTags.put("tags", new HashSet<>(tags));
        }
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS_AND_TAGS, aliasTags));
    }

    public void clearAlias(Context context) {
        this.context = context.getApplicationContext();
        Map<String, Object> aliasTags = new HashMap<String, Object>();
        // An empty alias is sent through the combined alias-and-tags message, and the map gets no
        // tags entry.
        aliasTags.put("alias", "");
        handler = new WeakCallbackHandler(this);
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS_AND_TAGS, aliasTags));
    }
}
