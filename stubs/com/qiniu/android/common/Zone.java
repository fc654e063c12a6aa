/*
 * Stand-in for the Qiniu SDK's upload region (com.qiniu.android.common.Zone), which is not served:
 * tells the UploadManager stand-in where to POST a file. A token that is itself an http(s) url is
 * taken as the upload url (this is how a local server hands out its upload endpoint); otherwise the
 * region's own host is used.
 */
package com.qiniu.android.common;

public abstract class Zone {

    /**
     * @return the url to upload to with this token, or null when none is known
     */
    public String upHost(String token) {
        if (token != null && (token.startsWith("http://") || token.startsWith("https://"))) {
            return token;
        }
        return null;
    }
}
