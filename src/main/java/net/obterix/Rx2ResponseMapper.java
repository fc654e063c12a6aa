package net.obterix;

import f.a.f.o;

import http.callback.FileDownloader;

import j.X;

import java.io.File;

/**
 * 文件下载处理
 *
 */
final class Rx2ResponseMapper implements o<X, File> {
    final FileDownloader delegate;

    Rx2ResponseMapper(FileDownloader delegate) {
        this.delegate = delegate;
    }

    /**
     * Same conversion as RxResponseMapper, but any exception from writeBody propagates to the
     * caller.
     */
    @Override
    public File apply(X responseBody) throws Exception {
        return delegate.writeBody(responseBody);
    }
}
