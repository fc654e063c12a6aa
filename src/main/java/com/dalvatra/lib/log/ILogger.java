/*
 * Static front to log4j. init applies the builder's settings through Log4jConfigure and records
 * that this happened, and getLogger returns log4j loggers either by tag or by module number.
 */
package com.dalvatra.lib.log;

import org.apache.log4j.Logger;

/**
 * 日志入口：对log4j的简单封装
 * <p/>
 * getLogger(String)按名称取logger；getLogger(int)按模块取logger。
 */
public final class ILogger {

    /**
     * 长连接（IM）模块
     */
    public static final int MODULE_IM = 1;
    /**
     * 网络请求模块
     */
    public static final int MODULE_HTTP = 2;
    /**
     * 工具类
     */
    public static final int MODULE_UTIL = 3;
    /**
     * 界面
     */
    public static final int MODULE_UI = 4;

    /**
     * volatile so that isConfigured, which takes no lock, sees the value set inside the
     * synchronized init from any thread.
     */
    private static volatile boolean configured;

    private ILogger() {
    }

    /**
     * 是否已经完成log4j的配置
     */
    public static boolean isConfigured() {
        return configured;
    }

    /**
     * 按照builder的参数配置log4j（文件目录、文件名、大小、是否输出到logcat）
     */
    public static synchronized void init(Log4jConfigure.Builder builder) {
        Log4jConfigure.configure(builder);
        // Set only after configure returns; if configure throws, the flag stays false.
        configured = true;
    }

    public static Logger getLogger(String tag) {
        return Logger.getLogger(tag);
    }

    /**
     * 按模块取logger，未知的模块使用"App"
     */
    public static Logger getLogger(int module) {
        // E.g. 1 gives the "IM" logger and 7 gives "App".
        return Logger.getLogger(moduleName(module));
    }

    private static String moduleName(int module) {
        switch (module) {
            case MODULE_IM:
                return "IM";
            case MODULE_HTTP:
                return "Http";
            case MODULE_UTIL:
                return "Util";
            case MODULE_UI:
                return "UI";
            default:
                return "App";
        }
    }
}
