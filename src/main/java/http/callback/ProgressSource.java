/*
 * An Okio source that counts the bytes passing through and reports url, bytes so far and content
 * length after every read, including the end-of-stream read.
 */
package http.callback;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {
    final ProgressResponseBody outer;
    long totalBytes;
    ProgressSource(ProgressResponseBody progressResponseBody, Source delegate) {
        super(delegate);
        this.totalBytes = 0;
        outer = progressResponseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);

        //当bytesRead == -1时，说明已经读完，该缓冲器的长度就是文件总大小
        long fullLength = outer.responseBody.contentLength();
        // Example: with a length of 20000 and reads of 8192, 8192 and 3616, the reports are 8192,
        // 16384 and 20000, then 20000 again at -1.
        if (bytesRead == -1) {
            totalBytes = fullLength;
        } else {
            totalBytes += bytesRead;
        }
        outer.progressListener.onBytesRead(outer.url, totalBytes, fullLength);
        return bytesRead;
    }
}
