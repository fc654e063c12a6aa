package net.obterix;

import http.callback.FileDownloader;

import j.X;

import java.io.File;

import m.d.A;

/**
 * 文件下载处理
 *
 */
final class RxResponseMapper implements A<X, File> {
    final FileDownloader mapper;

    RxResponseMapper(FileDownloader mapper) {
        this.mapper = mapper;
    }

    /**
     * Each body is handed to mapper.writeBody, and the File it returns becomes the mapped result.
     */
    @Override
    public File call(X body) {
        return mapper.writeBody(body);
    }
}
