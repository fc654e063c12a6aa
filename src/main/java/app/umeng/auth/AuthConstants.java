/*
 * Constants used by the third-party login code: numeric user types, package-name strings for the
 * two login platforms, and Bundle keys for the login result.
 */
package app.umeng.auth;

/**
 * 授权all常量
 */

public class AuthConstants {
    /**
     * UmengAuthor.onSelect accepts only QQ and WECHAT; passing DEFAULT there throws
     * IllegalArgumentException.
     */
    public static class UserTypes {
        /**
         * QQ登录
         */
        public static final int QQ = 2;
        /**
         * 微信登录
         */
        public static final int WECHAT = 3;
        /**
         * 别的类型
         */
        public static final int DEFAULT = 1;
    }
    public static class PackageNames {
        /**
         * QQ包名
         */
        public static String QQ_PACKAGE = "com.tencent.mobileqq";
        /**
         * 微信包名
         */
        public static String WECHAT_PACKAGE = "com.tencent.mm";
    }



    /**
     * AuthListener writes the token under the literal "accessToken", which equals
     * ACCESS_TOKEN_KEY.
     */
    public static class UserInfoKeys {
        /**
         * 登录成功后的token key 值
         */
        public static final String ACCESS_TOKEN_KEY = "accessToken";
        /**
         * 登录成功后的openid key 值
         */
        public static final String OPEN_ID_KEY = "openid";
        /**
         * 登录成功后的userType key 值
         */
        public static final String USER_TYPE_KEY = "user_type";
    }
}
