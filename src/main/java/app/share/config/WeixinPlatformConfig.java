/*
 * Registers the Weixin app id and secret with the share library's PlatformConfig.
 */
package app.share.config;

import com.umeng.socialize.PlatformConfig;

public class WeixinPlatformConfig {
    public static void configure(String weixinId, String wxSecret) {
        PlatformConfig.setWeixin(weixinId, wxSecret);

    }
}
