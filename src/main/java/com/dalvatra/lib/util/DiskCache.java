/*
 * Wraps a DiskLruCache directory as a key-value store for files, strings and byte arrays. The
 * static caches map holds one shared instance per directory path. Keys are MD5-hashed to lowercase
 * hex before use, so any string can serve as a key. Each entry holds a single value at index 0.
 * Writes go through an Editor that is committed on success and aborted on failure, and reads
 * return null on a miss or an error. If the directory cannot be opened, the constructor shows a
 * toast and ends the process.
 */
package com.dalvatra.lib.util;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dalvatra.lib.log.ILogger;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.melrovo.peace.R;

import java.util.HashMap;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class DiskCache {
    /**
     * 250 * 1024 * 1024 = 262,144,000 bytes; the product fits in an int before it is widened to
     * long.
     */
    private final static long DEFAULT_MAX_SIZE = 250 * 1024 * 1024;
    private final static int DEFAULT_VERSION = 100;
    private DiskLruCache diskLruCache;
    /**
     * Keyed by directory path and filled only by getInstance, so every call with the same path
     * shares one DiskLruCache.
     */
    private final static HashMap<String, DiskCache> caches;
    private String hashKey(String key) {
        // MD5 hex is always 32 characters, so keys of any length or content map to a short,
        // fixed-length entry name.
        return EncryptUtils.encryptMD5ToString(key).toLowerCase();
    }

    public static DiskCache getDefaultInstance() {
        return getInstance(PathUtils.getInternalCachePath() + "file",
                DEFAULT_MAX_SIZE, DEFAULT_VERSION);
    }

    public static DiskCache getInstance(String path) {
        return getInstance(path, DEFAULT_MAX_SIZE, DEFAULT_VERSION);
    }

    public static DiskCache getInstance(String path, long maxSize) {
        return getInstance(path, maxSize, DEFAULT_VERSION);
    }

    /**
     * A blank path, a non-positive maxSize or a non-positive version each fall back to the
     * defaults. Only the first call for a path creates the cache; later calls return that
     * instance, and their maxSize and version are not applied. For example, getInstance(p, 10 MB)
     * followed by getInstance(p, 20 MB) both return the 10 MB cache.
     */
    public static DiskCache getInstance(String path, long maxSize, int version) {
        if (StringUtils.isSpace(path)) {
            path = PathUtils.getInternalCachePath() + "file";
        }

        if (maxSize <= 0) {
            maxSize = DEFAULT_MAX_SIZE;
        }

        if (version <= 0) {
            version = DEFAULT_VERSION;
        }

        DiskCache cache = caches.get(path);
        if (cache == null) {
            cache = new DiskCache(path, maxSize, version);
            caches.put(path, cache);
        }
        return cache;
    }

    //====================================== core implementation =========================================
    private DiskCache(String path, long maxSize, int version) {
        try {
            // A valueCount of 1 means each key stores exactly one file, read and written as index
            // 0.
            diskLruCache = DiskLruCache.open(new File(path), version, 1, maxSize);
        } catch (IOException e) {
            ToastUtils.showShortRes(R.string.disk_cache_not_enough);
            ILogger.getLogger(3).error("DiskCacheLib", e);
            // Without an opened cache none of the methods can work, so the process is ended here
            // instead of returning an instance whose diskLruCache is null.
            System.exit(1);
        }
    }

    /**
     * Failures of abort are only printed, so the error that the caller logs stays the one
     * reported.
     */
    private void abortEdit(DiskLruCache.Editor editor) {
        if (editor != null) {
            try {
                editor.abort();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void putFile(String k, File file) {
        if (diskLruCache.isClosed()) {
            ILogger.getLogger(3).warn("disk cache was closed");
            return;
        }

        DiskLruCache.Editor editor = null;
        try {
            // edit returns null while the same entry is being edited elsewhere; the
            // NullPointerException from getFile is then caught and logged.
            editor = diskLruCache.edit(hashKey(k));
            IoUtils.copyFile(file, editor.getFile(0));
            editor.commit();
            // flush writes the journal, so the committed entry is recorded on disk right away.
            diskLruCache.flush();
            return;
        } catch (Exception e) {
            abortEdit(editor);
            ILogger.getLogger(3).warn("put file failed", e);
        }
    }

    public File getFile(String k) {
        if (diskLruCache.isClosed()) {
            ILogger.getLogger(3).warn("disk cache was closed");
            return null;
        }
        try {
            DiskLruCache.Value value = diskLruCache.get(hashKey(k));
            if (value == null) {
                return null;
            }
            // The returned File lives inside the cache directory and can vanish through eviction
            // or remove.
            return value.getFile(0);
        } catch (IOException e) {
            ILogger.getLogger(3).warn("get file failed", e);
        }
        return null;
    }

    public boolean remove(String k) {
        if (diskLruCache.isClosed()) {
            ILogger.getLogger(3).warn("disk cache was closed");
            return false;
        }
        try {
            return diskLruCache.remove(hashKey(k));
        } catch (IOException e) {
            ILogger.getLogger(3).warn("get file failed", e);
        }
        return false;
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public FileInputStream getFileInputStream(String k) {
        if (diskLruCache.isClosed()) {
            ILogger.getLogger(3).warn("disk cache was closed");
            return null;
        }
        try {
            DiskLruCache.Value value = diskLruCache.get(hashKey(k));
            if (value == null) {
                return null;
            }
            return new FileInputStream(value.getFile(0));
        } catch (IOException e) {
            ILogger.getLogger(3).warn("get file failed", e);
        }
        return null;
    }

    /**
     * Unlike putFile, this method does not check isClosed. A null editor, meaning the entry is
     * busy, skips the write silently, and failures are aborted without logging. The text is
     * encoded with the platform default charset.
     */
    public void putString(String k, String v) {
        DiskLruCache.Editor edit = null;
        BufferedWriter bw = null;
        try {
            edit = diskLruCache.edit(hashKey(k));
            if (edit != null) {
                OutputStream os = new FileOutputStream(edit.getFile(0));
                bw = new BufferedWriter(new OutputStreamWriter(os));
                bw.write(v);
                bw.flush();
                edit.commit();
            }
        } catch (Exception e) {
            abortEdit(edit);
        } finally {
            IoUtils.closeQuietly(bw);
        }
    }

    public String getString(String k) {
        try {
            DiskLruCache.Value value = diskLruCache.get(hashKey(k));
            if (value == null) {
                return null;
            }
            return value.getString(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void putBytes(String k, byte[] v) {
        DiskLruCache.Editor edit = null;
        OutputStream os = null;
        try {
            edit = diskLruCache.edit(hashKey(k));
            if (edit == null) {
                return;
            }

            os = new FileOutputStream(edit.getFile(0));
            os.write(v);
            os.flush();
            // The stream is closed before commit so the file is complete when the entry is
            // published; the close in finally then has nothing left to do.
            os.close();
            edit.commit();
        } catch (Exception e) {
            abortEdit(edit);
            ILogger.getLogger(3).warn("put bytes failed", e);
        } finally {
            IoUtils.closeQuietly(os);
        }
    }

    /**
     * Reads the whole entry into memory; returns null on a miss or an IOException.
     */
    public byte[] getBytes(String k) {
        try {
            DiskLruCache.Value value = diskLruCache.get(hashKey(k));
            if (value == null) {
                return null;
            }
            InputStream is = new FileInputStream(value.getFile(0));
            return IoUtils.readBytes(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    // ========================================= static ===============================
    static {
        caches = new HashMap<>();
    }
}
