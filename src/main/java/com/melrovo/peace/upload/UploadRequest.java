/*
 * Asks the app server for an upload token. fetchToken posts the file name and bucket type, and
 * TokenCallback unwraps the reply into a QiniuUploadToken for the listener. That token carries the
 * token string, the file key and the base URI, from which the upload and the final URL are built.
 */
package com.melrovo.peace.upload;

import net.obterix.listener.DataCallback;
import request.params.RequestParams;
import app.net.http.HttpManager;
import d.b.a.http.ApiEndpoint;

import java.io.File;

/**
 *  上传相关api
 */

public class UploadRequest implements UploadService {
    /**
     *  获取上传token
     *  @param fileName 文件名
     */

    @Override
    public void fetchToken(String fileName, int bucketType, DataCallback<UploadToken> tokenListener) {
        RequestParams params = new RequestParams();
        params.put("fileName", fileName);
        // The parameter named mime_type carries the BucketType number, for example 1 for IMG or 2
        // for LOG.
        params.putInt("mime_type", bucketType);
        HttpManager.post(ApiEndpoint.UPLOAD_TOKEN, params, new TokenCallback(this, tokenListener));
    }


    public static class QiniuUploadToken implements UploadToken {
        private String uploadToken;

        private String baseUri;

        private String fileKey;

        public String getBaseUri() {
            return baseUri;
        }

        public void setBaseUri(String baseUri) {
            this.baseUri = baseUri;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }

        public void setUploadToken(String uploadToken) {
            this.uploadToken = uploadToken;
        }

        @Override
        public String getUploadToken() {
            return uploadToken;
        }



        @Override
        public String getFileKey() {
            return fileKey;
        }

        /**
         * On Android the separator is "/", so base URI "base" and key "a.jpg" give "base/a.jpg".
         */
        @Override
        public String getFileKeyWithBaseUrl() {
            // 地址使用操作系统相关的分隔符
            return baseUri + File.separator+ fileKey;
        }
    }
}
