/*
 * Stand-in for the Qiniu SDK's upload response status (com.qiniu.android.http.ResponseInfo), which
 * is not served: the HTTP status code (-1 when no response came) and the error text, if any.
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;

    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error='" + error + "'}";
    }
}
