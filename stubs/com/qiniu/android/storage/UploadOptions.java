/*
 * Stand-in for the Qiniu SDK's per-upload options (com.qiniu.android.storage.UploadOptions), which
 * is not served: the app passes none (null).
 */
package com.qiniu.android.storage;

public final class UploadOptions {
}
