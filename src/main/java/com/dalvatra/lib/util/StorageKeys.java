/*
 * Holds two public static string constants in a class that cannot be subclassed.
 */
package com.dalvatra.lib.util;

public final class StorageKeys {
    // 通用的本地存储的文件名
    public static final String cacheName = "PersistentCache";

    // 存放系统设置信息的文件名的键
    public static final String configStore = "jmconfig";
}
