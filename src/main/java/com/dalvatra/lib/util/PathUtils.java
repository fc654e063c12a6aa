/*
 * Builds absolute directory paths that always end in the separator, for the app's cache and files
 * directories. External storage is chosen when SDCardUtils reports it available, and the internal
 * directories otherwise. An external lookup that returns null falls back to the matching internal
 * path and logs a warning. getOrCreateDir and getOrCreateFile resolve a folder name through
 * getDirPath, so they follow the same external-or-internal choice. createFile and getOrCreateFile
 * return null when creation throws.
 */
package com.dalvatra.lib.util;

import android.content.Context;

import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.log.ILogger;

import java.io.File;
import java.io.IOException;

public final class PathUtils {

    /**
     * getExternalCachePath itself falls back to the internal cache, so a path is returned in both
     * branches.
     */
    public static String getDefaultCachePath() {
        return SDCardUtils.isSDCardEnableByEnvironment() ? getExternalCachePath() : getInternalCachePath();
    }

    public static String getDirPath(String folderName) {
        return getDirPath(Utils.getApp(), folderName);
    }

    public static String getDirPath(Context context, String folderName) {
        // For example, folder "logs" with external storage available gives the external files dir
        // followed by "/logs/".
        return SDCardUtils.isSDCardEnableByEnvironment() ? getExternalFilesDirPath(context, folderName) : getInternalFilesDirPath(context, folderName);
    }

    public static String getInternalCachePath() {
        return getCacheDirPath(Utils.getApp());
    }

    public static String getCacheDirPath(Context context) {
        // The trailing separator lets callers append a name directly, as DiskCache does with
        // "file".
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    public static String getFilesDirPath(String folderName) {
        return getInternalFilesDirPath(Utils.getApp(), folderName);
    }

    public static String getInternalFilesDirPath(Context context, String folderName) {
        // A null folderName yields the files directory itself.
        if (folderName != null) {
            return context.getFilesDir().getAbsolutePath() + File.separator + folderName + File.separator;
        } else {
            return context.getFilesDir().getAbsolutePath() + File.separator;
        }
    }

    public static String getExternalCachePath() {
        File ec = Utils.getApp().getExternalCacheDir();
        if (ec != null) {
            return ec.getAbsolutePath() + File.separator;
        } else {
            ILogger.getLogger(3).warn("get cache path external error,get internal instead");
            return getInternalCachePath();
        }
    }

    public static String getExternalFilesDirPath(String folderName) {
        return getExternalFilesDirPath(Utils.getApp(), folderName);
    }

    public static String getExternalFilesDirPath(Context context, String folderName) {
        // The null argument asks for the top-level app-specific external files directory; the
        // result is null when that storage is unavailable.
        File file = context.getExternalFilesDir(null);
        if (file != null) {
            if (folderName != null) {
                return file.getAbsolutePath() + File.separator + folderName + File.separator;
            } else {
                return file.getAbsolutePath() + File.separator;
            }
        } else {
            ILogger.getLogger(3).warn("get file path external error,get internal instead");
            // Keeps the same folder name under the internal files directory.
            return getFilesDirPath(folderName);
        }
    }

    public static File createFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                // getParentFile() is null for a bare name with no directory part; the resulting
                // NullPointerException lands in the second catch and gives null.
                file.getParentFile().mkdirs();
                // createNewFile returns false if the file appeared between the exists check and
                // this call; the File is still returned.
                if (file.createNewFile()) {
                    ILogger.getLogger(3).debug("create file success");
                } else {
                    ILogger.getLogger(3).debug("file already exits");
                }
            } catch (IOException e) {
                ILogger.getLogger(3).warn(e.toString());
                return null;
            } catch (Exception e1) {
                ILogger.getLogger(3).warn(e1.toString());
                return null;
            }
        } else {
            ILogger.getLogger(3).info("file already exists");
        }
        return file;
    }

    public static File getOrCreateFile(String folder, String fileName) {
        // Creates the folder first so createNewFile has a parent directory to write into.
        getOrCreateDir(folder);
        File file = new File(PathUtils.getDirPath(folder), fileName);
        if (!file.exists()) {
            try {
                // The File is returned even when createNewFile reports false.
                if (file.createNewFile()) {
                    ILogger.getLogger(3).debug("create file success");
                } else {
                    ILogger.getLogger(3).error("create file failed");
                }
            } catch (IOException e) {
                ILogger.getLogger(3).warn(e.toString());
                return null;
            } catch (Exception e1) {
                ILogger.getLogger(3).warn(e1.toString());
                return null;
            }
        } else {
            ILogger.getLogger(3).info("file already exists");
        }
        return file;
    }

    public static File getOrCreateDir(String dir) {
        File f = new File(getDirPath(dir));
        if (!f.exists()) {
            // The File is returned whether or not mkdirs succeeded, so callers should check
            // exists() if it matters.
            if (f.mkdirs()) {
                ILogger.getLogger(3).debug("create directory success");
            } else {
                ILogger.getLogger(3).error("create directory failed");
            }
        } else {
            ILogger.getLogger(3).info("directory already exists");
        }
        return f;
    }
}
