/*
 * Returns one ID per installation, looked up first in a static field and then in a disk cache
 * named PersistentCache. Only when both are empty is a random UUID base64-encoded, stored on disk
 * and returned.
 */
package app.support;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.dalvatra.lib.util.CommonUtils;
import com.dalvatra.lib.util.PathUtils;

import java.io.File;
import java.util.UUID;

/**
 * 生成每个客户端的唯一ID
 */
public class InstallIdProvider {
    private static String installId;
    private static final String KEY_INSTALL_ID = "installID";
    private static File cacheDir;


    private static String loadInstallId() {
        if (cacheDir == null) {
            cacheDir = new File(PathUtils.getFilesDirPath(null), "PersistentCache");
        }
        if (installId == null) {
            installId = CacheDiskUtils.getInstance(cacheDir).getString(KEY_INSTALL_ID);
        }
        if (installId == null) {
            installId = EncodeUtils.base64Encode2String(CommonUtils.getBytes(UUID.randomUUID().toString()));
            // Writing the new ID back means later reads from the disk cache return it instead of
            // producing a fresh UUID.
            CacheDiskUtils.getInstance(cacheDir).put(KEY_INSTALL_ID, installId);
        }

        return installId;
    }

    public static String getInstallId() {
        return loadInstallId();
    }
}
