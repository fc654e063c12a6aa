/*
 * Holds one public static string constant in a class that cannot be subclassed.
 */
package com.dalvatra.lib.upload;

public final class UploadConfig {
    // 上传的文件类型
    public static final String uploadType = "upload";
}
