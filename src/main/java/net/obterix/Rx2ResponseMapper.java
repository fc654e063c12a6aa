/*
 * Adapts a FileDownloader to an RxJava 2 Function, so a stream of ResponseBody values maps to the
 * File that its writeBody returns.
 */
package net.obterix;

import io.reactivex.functions.Function;

import http.callback.FileDownloader;

import okhttp3.ResponseBody;

import java.io.File;

/**
 * 文件下载处理
 *
 */
public final class Rx2ResponseMapper implements Function<ResponseBody, File> {
    final FileDownloader delegate;

    public Rx2ResponseMapper(FileDownloader delegate) {
        this.delegate = delegate;
    }

    @Override
    public File apply(ResponseBody responseBody) throws Exception {
        return delegate.writeBody(responseBody);
    }
}
