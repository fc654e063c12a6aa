/*
 * Streams live logcat output for chosen tags and one process id on a background thread, and logs
 * each captured line again under its own tag. Filters are set with addFilter or clearFilters
 * before start. start records the pid, stops any earlier capture and runs run on a new thread,
 * which builds the command and blocks in execCommand. stop reaches that thread through the
 * interrupt flag and the static capturing process, since destroying the process is what unblocks a
 * waiting readLine.
 */
package com.dalvatra.lib.log;

import android.util.Log;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 实时收集Log输出内容
 */
public class LoggerCapture implements Runnable {

    /**
     * The first %s holds space-separated tag:priority specs, "*:S" silences every other tag, and
     * grep keeps lines containing the pid.
     */
    private static final String COMMAND_FORMAT = "logcat %s *:S -v thread |grep %d";
    private static final String TAG = "CaptureLog";

    private Thread thread;
    private static volatile Process capturing;
    private long pid;
    private List<Pair<String, String>> filters = new ArrayList<>();
    private static LoggerCapture instance;

    public static LoggerCapture getInstance() {
        if (instance == null) {
            synchronized (LoggerCapture.class) {
                if (instance == null) {
                    instance = new LoggerCapture();
                }
            }
        }
        return instance;
    }

    private LoggerCapture() {
    }

    /**
     * Turns an android.util.Log level into the logcat priority letter; unknown levels fall back to
     * "D".
     */
    private static String levelToPriority(int logLevel) {
        String priority;
        switch (logLevel) {
            case Log.VERBOSE:
                priority = "V";
                break;
            case Log.DEBUG:
                priority = "D";
                break;
            case Log.INFO:
                priority = "I";
                break;
            case Log.WARN:
                priority = "W";
                break;
            case Log.ERROR:
                priority = "E";
                break;
            default:
                priority = "D";
                break;
        }
        return priority;
    }

    public LoggerCapture clearFilters() {
        filters.clear();
        return this;
    }

    public LoggerCapture addFilter(String tag, int logLevel) {
        // Captured lines are logged under TAG, so filtering on TAG would capture its own output
        // again in a loop.
        if (TAG.equals(tag)) {
            ILogger.getLogger(TAG).error(String.format("%s tag is key tag,don't use!", tag));
            return this;
        }
        Pair<String, String> filter = new Pair<>(tag, levelToPriority(logLevel));
        filters.add(filter);
        return this;
    }

    public void start(long captureProcessId) {
        pid = captureProcessId;
        // The pid is stored before stop, and any running capture is ended before a new thread
        // replaces it.
        stop();
        thread = new Thread(this);
        thread.start();
    }

    public void stop() {
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
            Process p = capturing;
            if (p != null) {
                // Reads the static process once into a local so a concurrent change cannot make it
                // null between the check and destroy.
                p.destroy();
            }
        }
    }

    @Override
    public void run() {
        // With no filters nothing is started, and the thread ends at once.
        if (filters.isEmpty()) {
            return;
        }
        StringBuilder filter = new StringBuilder();
        int index = 0;
        for (Pair<String, String> item : filters) {
            if (index > 0) {
                filter.append(" ");
            }
            filter.append(item.first).append(":").append(item.second);
            index++;
        }
        // For filters (Net, Log.WARN) and (Db, Log.VERBOSE) and pid 1234 this gives "logcat Net:W
        // Db:V *:S -v thread |grep 1234".
        String cmd = String.format(Locale.getDefault(), COMMAND_FORMAT, filter.toString(), pid);
        execCommand(cmd);
    }

    /**
     * Blocks until the process output ends or the thread is interrupted, logging each line at debug
     * under TAG. The process is
     * destroyed and the reader closed on every path.
     */
    private static void execCommand(String cmd) {
        Process process = null;
        BufferedReader r = null;
        try {
            // Runs through "sh -c" because the command contains a pipe, which only a shell
            // interprets.
            process = Runtime.getRuntime().exec(new String[]{"sh", "-c", cmd});
            // Published in the volatile static field so stop, on another thread, can destroy this
            // process.
            capturing = process;
            r = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            // The interrupt flag is checked only between lines; a read blocked inside readLine is
            // freed by destroying the process.
            while (!Thread.currentThread().isInterrupted() && (line = r.readLine()) != null) {
                ILogger.getLogger(TAG).debug(line);
            }
        } catch (IOException e) {
            ILogger.getLogger(TAG).warn("capture log error!", e);
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (r != null) {
                try {
                    r.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
