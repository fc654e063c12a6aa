/*
 * Registers the QQ and QZone credentials with the share library's PlatformConfig.
 */
package app.share.config;

import com.umeng.socialize.PlatformConfig;

public class QqPlatformConfig {
    public static void configure(String qqId, String qqSecret) {
        PlatformConfig.setQQZone(qqId, qqSecret);
    }
}
