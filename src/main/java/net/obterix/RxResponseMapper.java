/*
 * Adapts a FileDownloader to RxJava 1's Func1, mapping each ResponseBody to the File that its
 * writeBody returns.
 */
package net.obterix;

import http.callback.FileDownloader;

import okhttp3.ResponseBody;

import java.io.File;

import rx.functions.Func1;

/**
 * 文件下载处理
 *
 */
public final class RxResponseMapper implements Func1<ResponseBody, File> {
    final FileDownloader mapper;

    public RxResponseMapper(FileDownloader mapper) {
        this.mapper = mapper;
    }

    @Override
    public File call(ResponseBody body) {
        return mapper.writeBody(body);
    }
}
