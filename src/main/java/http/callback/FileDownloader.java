/*
 * Declares writing a body to a file, RxJava 1 and Reactive Streams subscribers of File, and
 * completed size.
 */
package http.callback;

import java.io.File;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 *
 * 文件下载接口，提供将body写入文件的方法及对应的Subscriber
 */
public interface FileDownloader{
    File writeBody(ResponseBody body);
    Subscriber<File> getSubscriber();
    org.reactivestreams.Subscriber<File> getFlowable();
    long getCompletedSize();
}
