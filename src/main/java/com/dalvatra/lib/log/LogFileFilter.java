/*
 * Finds or names log files in one folder whose names are a timestamp, an underscore and a
 * caller-chosen suffix. The suffix field is shared state: findOrCreateLogFile and createLogFile
 * set it first, and accept, which File.listFiles calls for each entry, matches names against it.
 */
package com.dalvatra.lib.log;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log文件过滤器
 * <p/>
 * Log文件命名：日期_自定义后缀
 */
class LogFileFilter implements FileFilter {

    private static String DATE_PATTERN = "yyyyMMddHHmmss";
    private String folder;
    private String fileName;
    private String fileSuffix;

    /**
     * 日志文件过滤器
     */
    LogFileFilter(String name, String fileFolder) {
        fileName = name;
        folder = fileFolder;
    }

    /**
     * 设置后缀名称
     * @param value 后缀名称
     */
    LogFileFilter setFileSuffix(String value) {
        fileSuffix = value;
        return this;
    }

    @Override
    public boolean accept(File pathname) {
        // Matches on the name ending only, so any file in the folder ending with the suffix
        // counts.
        return pathname.getName().endsWith(fileSuffix);
    }

    /**
     * 查找或创建日志文件
     *
     * @param logName 日志文件名称
     */
    File findOrCreateLogFile(String logName) {
        setFileSuffix(logName);
        File fold = new File(folder);
        File[] files = fold.listFiles(this);
        // listFiles returns null when the folder does not exist or cannot be read.
        if (files == null) {
            return createLogFile(logName);
        } else if (files.length > 1) {//清理文件，同一个名称只会有一个文件
            // Keeps files[0] and deletes the rest, so at most one file per suffix remains.
            for (int i = 1; i < files.length; i++) {
                files[i].delete();
            }
            return files[0];
        } else if (files.length > 0) {//已存在，使用文件
            return files[0];
        } else {//不存在，创建文件
            return createLogFile(logName);
        }
    }

    File createLogFile(String logName) {
        setFileSuffix(logName);
        // Only builds the path, as in "<yyyyMMddHHmmss>_app.log"; nothing is written to disk here.
        File logFile = new File(folder, String.format("%s_%s",
                new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date()), logName));
        return logFile;
    }

    File replaceSuffix(String newSuffix, String oldSuffix, String fileName) {
        // Uses the last occurrence, so "X_app.log" with old "app.log" and new "net.log" gives
        // "X_net.log"; without a match a fresh timestamped name is built.
        int index = fileName.lastIndexOf(oldSuffix);
        if (index < 0) {
            return createLogFile(newSuffix);
        }
        return new File(folder, fileName.substring(0, index) + newSuffix);
    }
}
