/*
 * Dumps chosen logcat buffers once to a file on a background thread and then notifies a listener.
 * capture turns a bitmask of BUFFER_ flags into logcat -b arguments, stores the command, output
 * path and listener in fields, and starts a thread whose run reads them. Because "-d" makes logcat
 * dump and exit, run returns once the output is written. The crash buffer is added only where
 * isCrashBufferSupported allows it. The fields are shared by all calls on one instance.
 */
package com.dalvatra.lib.log;

import android.os.Build;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.IOException;

/**
 * 捕获当前系统所打印的log
 */
public final class SystemLogCapture implements Runnable {
    /**
     * 打印无线电相关的log
     */
    public static final int BUFFER_RADIO = 1;
    /**
     * 打印与系统相关联的log
     */
    public static final int BUFFER_EVENTS = 1 << 1;
    /**
     * 打印应用的信息，可以捕获出来去查看应用和系统的交互，定位应用的问题
     */
    public static final int BUFFER_MAIN = 1 << 2;
    /**
     * 打印系统相关的log，捕获出来可以去调试系统问题
     */
    public static final int BUFFER_SYSTEM = 1 << 3;
    /**
     * 打印系统的崩溃信息相关的log，可以捕获出来去排查系统崩溃原因
     */
    public static final int BUFFER_CRASH = 1 << 4;
    /**
     * 打印所有的log，包括上面所有的类型
     */
    public static final int BUFFER_ALL = BUFFER_RADIO | BUFFER_EVENTS | BUFFER_MAIN | BUFFER_SYSTEM | BUFFER_CRASH;
    /**
     * 打印除无线电相关，与系统相关的之外，其他所有的log
     */
    public static final int BUFFER_MAIN_SYSTEM_CRASH = BUFFER_MAIN | BUFFER_SYSTEM | BUFFER_CRASH;
    private static final String TAG = "CaptureSystemLog";
    //完整的命令
    private String command = "";
    /**
     * The format supplies the first "-b"; appendBuffer inserts " -b " between later names.
     */
    private static final String COMMAND_FORMAT = "logcat -b %s -d";
    private String outputPath;
    private CaptureListener listener;


    /**
     * 捕获当前系统所打印的log
     *
     * @param buffer 捕获log的类型
     * @param output log文件的保存路径，需要赋写文件权限
     * @param captureListener 捕获结束回调
     */
    public void capture(int buffer, String output, CaptureListener captureListener) {
        StringBuilder bufferStr = new StringBuilder();
        boolean appended = false;
        // Each call passes back whether a name was already written, so only the second and later
        // names get a separator; BUFFER_MAIN_SYSTEM_CRASH on a supported device gives "logcat -b
        // main -b system -b crash -d".
        appended = appendBuffer(buffer, BUFFER_RADIO, "radio", appended, bufferStr);
        appended = appendBuffer(buffer, BUFFER_EVENTS, "events", appended, bufferStr);
        appended = appendBuffer(buffer, BUFFER_MAIN, "main", appended, bufferStr);
        appended = appendBuffer(buffer, BUFFER_SYSTEM, "system", appended, bufferStr);
        if (isCrashBufferSupported()) {
            // The result is not kept because no buffer follows crash.
            appendBuffer(buffer, BUFFER_CRASH, "crash", appended, bufferStr);
        }
        command = String.format(COMMAND_FORMAT, bufferStr.toString());
        outputPath = output;
        listener = captureListener;
        // The fields are assigned before start, so the new thread sees the values set by this
        // call.
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * 检测Crash缓存是否支持（需Android7及以上，且跳过vivo）
     */
    private boolean isCrashBufferSupported() {
        String brand = Build.MANUFACTURER;
        // Requires Android 7 or later, and manufacturer "vivo", compared in lower case, turns it
        // off.
        boolean crashSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (brand != null && brand.length() > 0) {
            brand = brand.toLowerCase();
            ILogger.getLogger(TAG).debug("manufacturer: " + brand);
            switch (brand) {
                case "vivo":
                    crashSupported = false;
                    break;
            }
        }
        return crashSupported;
    }

    /**
     * 添加抓取信息类型
     *
     * @param buffer       抓取信息类型
     * @param type         当前需要添加的类型
     * @param bufferType   当前需要添加类型的字符串描述
     * @param appended     是否已添加
     * @param bufferString stringbuilder
     */
    private boolean appendBuffer(int buffer, int type, String bufferType, boolean appended, StringBuilder bufferString) {
        // Requires every bit of type to be set in buffer; BUFFER_ALL includes each single flag.
        if ((buffer & type) == type) {
            if (appended) {
                bufferString.append(" -b ");
            }
            bufferString.append(bufferType);
            appended = true;
        }
        return appended;
    }

    @Override
    public void run() {
        Process process = null;
        ILogger.getLogger(TAG).debug("capture system log: " + command);
        try {
            // Executed without a shell since no pipe is involved; the process output stream is
            // copied to outputPath.
            process = Runtime.getRuntime().exec(command);
            FileIOUtils.writeFileFromIS(outputPath, process.getInputStream());
        } catch (IOException e) {
            ILogger.getLogger(TAG).warn("capture system log error!", e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        ILogger.getLogger(TAG).debug("capture system complete");
        // Called after the finally block, so the listener is told of completion even when
        // capturing failed.
        listener.onComplete();
    }

    /**
     * 捕获结束
     */
    public interface CaptureListener {
        void onComplete();
    }
}
