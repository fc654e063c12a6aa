package net.obterix.listener;

import j.H;

public interface BytesReadListener {
    /**
     * ProgressInterceptor looks up listeners by url.toString(), so that form must match the
     * registration key.
     */
    void onBytesRead(H url, long bytesRead, long contentLength);

}
