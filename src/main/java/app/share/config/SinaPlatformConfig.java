/*
 * Registers the Sina Weibo key, secret and redirect address with the share library's
 * PlatformConfig.
 */
package app.share.config;

import com.umeng.socialize.PlatformConfig;

public class SinaPlatformConfig {
    public static void configure(String sinaKey, String sinaSecret, String sinaRedirectUrl) {
        PlatformConfig.setSinaWeibo(sinaKey, sinaSecret, sinaRedirectUrl);

    }
}
