/*
 * Stand-in for the Umeng share SDK's platform settings (com.umeng.socialize.PlatformConfig), which
 * is not served: keeps the app ids, keys and file providers the app sets.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    static final Map<String, String[]> configs = new HashMap<>();

    static final Map<String, String> fileProviders = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("weixin", new String[]{appId, appSecret});
    }

    public static void setWXFileProvider(String fileProvider) {
        fileProviders.put("weixin", fileProvider);
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("qq", new String[]{appId, appKey});
    }

    public static void setQQFileProvider(String fileProvider) {
        fileProviders.put("qq", fileProvider);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        configs.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setSinaFileProvider(String fileProvider) {
        fileProviders.put("sina", fileProvider);
    }
}
