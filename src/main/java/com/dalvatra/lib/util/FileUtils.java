/*
 * Recursive delete and null-tolerant existence checks on java.io.File.
 */
package com.dalvatra.lib.util;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 删除文件或目录（包括目录下的所有文件）
     *
     * @return 删除后文件不存在时为true
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        // File.delete fails on a non-empty directory, so children go first; their results are
        // ignored and only the final delete decides the return value.
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, and then the final delete fails if the
            // directory still has entries.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return path != null && exists(new File(path));
    }
}
