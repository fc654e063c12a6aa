/*
 * Wraps FileCallback.saveToFile as an RxJava 1 Func1, so a download pipeline's map step turns each
 * ResponseBody into the saved File.
 */
package app.net.http;

import http.callback.FileCallback;

import okhttp3.ResponseBody;

import java.io.File;

import rx.functions.Func1;

final class ResponseBodyToFileFunc implements Func1<ResponseBody, File> {
    final FileCallback fileCallback;

    ResponseBodyToFileFunc(FileCallback fileCallback) {
        this.fileCallback = fileCallback;
    }

    @Override
    public File call(ResponseBody responseBody) {
        return fileCallback.saveToFile(responseBody);
    }
}
