/*
 * Builds the parameters for an upload-token request from a file name and a bucket type, then hands
 * them, together with the caller's endpoint and callback, to HttpManager.request.
 */
package com.dalvatra.lib.upload;

import app.net.http.HttpManager;
import http.callback.RawCallback;
import request.params.RequestParams;
import download.model.HttpInterface;
import com.melrovo.peace.upload.UploadToken;

public class UploadTokenApi {

    /**
     * 请求上传token
     *
     * @param fileName 文件名
     */
    public static void requestUploadToken(HttpInterface webInterface, String fileName, int
            bucketType, RawCallback<UploadToken> callback) {
        // A new parameter set is built for each call, so separate requests share no state.
        RequestParams reqParams = new RequestParams();
        reqParams.putInt("bucketType", bucketType);
        reqParams.put("fileName", fileName);
        HttpManager.request(webInterface, reqParams, callback);
    }
}
