package com.melrovo.peace.upload;

/**
 * 上传模块共用的一些常量
 */
public final class UploadConfig {
    // 日志标签
    public static final String loggerTag = "upload";
}
