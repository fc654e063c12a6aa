/*
 * Tells whether the current process is the app's main process. It reads this process's name from
 * /proc/<pid>/cmdline and compares it with the package name; processes started under a suffixed
 * name such as "pkg:remote" do not match.
 */
package com.dalvatra.lib.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.log.ILogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class ProcessUtils {

    private ProcessUtils() {
        // Static-only class; even a reflective instantiation fails.
        throw new UnsupportedOperationException("can not be instantiated");
    }

    public static boolean isMainProcess() {
        Context context = Utils.getApp().getApplicationContext();
        if (context == null) {
            return false;
        }

        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        // A null name, meaning the read failed, counts as not the main process.
        return null != processName && processName.equals(packageName);
    }

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline has no newline, so readLine returns the whole file, including NUL
            // separators; trim strips them because NUL is below a space. An empty file makes
            // readLine return null.
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable ignored) {
            ILogger.getLogger(3).warn("get process name error", ignored);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                ILogger.getLogger(3).warn("close process name file reader error", exception);
            }
        }
        return null;
    }
}
