/*
 * Stream helpers built on one private copy loop: the file copies and readBytes open or receive
 * streams, hand them to copy, and close in finally blocks only the streams they are meant to
 * close.
 */
package com.dalvatra.lib.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流操作工具
 */
public final class IoUtils {

    private static final int BUFFER_SIZE = 8 * 1024;

    private IoUtils() {
    }

    /**
     * 关闭流，忽略null和关闭时的异常
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // A failing close is printed and swallowed so it cannot replace an exception
                // already leaving the caller's try block.
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 复制文件，目标文件已存在时覆盖，目标目录不存在时创建
     */
    public static void copyFile(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Truncates an existing target; if this constructor throws, nothing has been opened yet.
        OutputStream out = new FileOutputStream(to);
        try {
            copyFile(from, out);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 把文件内容写入输出流，输出流由调用者关闭
     */
    public static void copyFile(File from, OutputStream out) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            copy(in, out);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 读取输入流的全部内容，并关闭输入流
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            // The input is closed here even though the caller opened it.
            closeQuietly(in);
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        // Only the bytes actually read are written, since the last chunk usually fills just part
        // of the 8 KB buffer.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }
}
