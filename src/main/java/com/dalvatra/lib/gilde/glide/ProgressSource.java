/*
 * Okio source wrapper that counts bytes as a response body is read and reports the running total
 * and the full length to the body's listener after every read.
 */
package com.dalvatra.lib.gilde.glide;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {

     long totalRead = 0;
     final ProgressGlideModule.ProgressResponseBody body;

    ProgressSource(ProgressGlideModule.ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override public long read(Buffer sink, long byteCount) throws IOException {
        final long bytesRead = super.read(sink, byteCount);
        long fullLength = body.responseBody.contentLength();
        // At end of stream (-1) the total is set to the reported length, so the last update shows
        // completion, such as 1000 of 1000.
        if (bytesRead == -1) {
            totalRead = fullLength;
        } else {
            totalRead += bytesRead;
        }
        body.listener.update(body.url, totalRead, fullLength);
        return bytesRead;
    }

}
