/*
 * Describes what an upload needs from the server: the token for the Qiniu put, the relative file
 * key and the full URL that listeners receive.
 */
package com.melrovo.peace.upload;

import com.dalvatra.lib.api.model.IModel;

public interface UploadToken extends IModel {
    public String getUploadToken();

    /**
     *
     * @return 返回文件存的key，相对路径
     */
    public String getFileKey();

    /**
     *
     * @return 文件的完整路径，即基准路径(base uri)加上文件的key
     */
    public String getFileKeyWithBaseUrl();
}
