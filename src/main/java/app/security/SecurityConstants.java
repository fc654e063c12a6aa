/*
 * Holds the one log tag shared by all security logging.
 */
package app.security;

/**
 * Description: 阿里安全组件的常量
 */

public final class SecurityConstants {

    public static final String LOG_TAG = "ali-component";

}
