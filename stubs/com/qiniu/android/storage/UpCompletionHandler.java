/*
 * Stand-in for the Qiniu SDK's completion callback (com.qiniu.android.storage.UpCompletionHandler),
 * which is not served: called once per upload, on the main thread, with the key, the response
 * status and the response body as JSON.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    void complete(String key, ResponseInfo info, JSONObject response);
}
