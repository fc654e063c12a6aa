/*
 * Configures the share SDK for WeChat, QQ and Sina Weibo. Each platform's id and key are read from
 * the default PropertyConfig, passed through SecurityManager's cipher, and registered with
 * PlatformConfig. All three platforms get the same file provider authority for passing files. The
 * Sina redirect URL is registered as read, without going through the cipher. UMShareAPI.get is
 * called only after every PlatformConfig setting is in place.
 */
package app.feature;

import android.content.Context;

import com.dalvatra.lib.util.PropertyConfig;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import app.security.SecurityManager;

public class ShareConfigurator {

    public static void initShareSdk(Context context){
        String qqAppId = PropertyConfig.getDefault().getString("");
        String qqAppKey = PropertyConfig.getDefault().getString("qq.appKey");

        String wechatAppId = PropertyConfig.getDefault().getString("");
        String wechatAppKey = PropertyConfig.getDefault().getString("wx.appSecret");

        String sinaAppkey = PropertyConfig.getDefault().getString("sina.appKey");
        String sinaAppSecretKey = PropertyConfig.getDefault().getString("sina.appSecret");
        String sinaRedirectUrl = PropertyConfig.getDefault().getString("sina.redirectUrl");

        // 配置中的值为加密内容，使用前先解密
        String plainQQAppId = SecurityManager.getInstance().getCipher().decrypt(qqAppId, "");
        String plainQQAppKey = SecurityManager.getInstance().getCipher().decrypt(qqAppKey, "");

        String plainWechatAppId = SecurityManager.getInstance().getCipher().decrypt(wechatAppId, "");
        String plainWechatAppKey = SecurityManager.getInstance().getCipher().decrypt(wechatAppKey, "");

        String plainSinaAppkey = SecurityManager.getInstance().getCipher().decrypt(sinaAppkey, "");
        String plainSinaAppSecretKey = SecurityManager.getInstance().getCipher().decrypt(sinaAppSecretKey, "");

        final String fileProvider = "com.melrovo.peace.fileprovider";
        PlatformConfig.setWeixin(plainWechatAppId, plainWechatAppKey);
        PlatformConfig.setWXFileProvider(fileProvider);

        PlatformConfig.setQQZone(plainQQAppId, plainQQAppKey);
        PlatformConfig.setQQFileProvider(fileProvider);

        PlatformConfig.setSinaWeibo(plainSinaAppkey, plainSinaAppSecretKey, sinaRedirectUrl);
        PlatformConfig.setSinaFileProvider(fileProvider);

        UMShareAPI.get(context);
    }
}
