/*
 * Reports the bytes read so far and the content length for a url.
 */
package net.obterix.listener;

import okhttp3.HttpUrl;

public interface BytesReadListener {
    void onBytesRead(HttpUrl url, long bytesRead, long contentLength);

}
