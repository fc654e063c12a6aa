package app.net.http;

import http.callback.FileCallback;

import j.X;

import java.io.File;

import m.d.A;

/**
 * Used by downloadFileWithProgress. Each body goes to the callback's saveToFile, and that File is
 * returned.
 */
final class ResponseBodyToFileFunc implements A<X, File> {
    final FileCallback fileCallback;

    ResponseBodyToFileFunc(FileCallback fileCallback) {
        this.fileCallback = fileCallback;
    }

    @Override
    public File call(X responseBody) {
        return fileCallback.saveToFile(responseBody);
    }
}
