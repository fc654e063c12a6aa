/*
 * Static wrappers over the Umeng analytics, common and share SDK entry points, each taking its
 * Context from a ContextProvider.
 */
package app.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

/**
 * umeng统计的帮助类
 */
public class UmengHelper {

    public static void setDebugIgnored(Boolean ignored) {
    }

    @Deprecated
    public static void setDebugMode(Boolean ignored) {
        MobclickAgent.setDebugMode(ignored);
    }
    public static void setLogEnabled(boolean debug){
        UMConfigure.setLogEnabled(debug);
    }
    public static void init(ContextProvider provider) {
        // This initialises with the phone device type and no explicit app key or channel;
        // initWithChannel passes both.
        UMConfigure.init(provider.getContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }
    public static void initWithChannel(ContextProvider provider, String appKey, String appChannel) {
        UMConfigure.init(provider.getContext(), appKey, appChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void initShare(ContextProvider provider) {
        // Only the call itself matters here, because the returned instance is discarded.
        UMShareAPI.get(provider.getContext());
    }

    public interface ContextProvider {

        Context getContext();
    }
}
