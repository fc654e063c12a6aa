/*
 * Loads a source through an HttpCallback from either an RxJava 2 Flowable or an RxJava 1
 * Observable, and checks or finds entries by url.
 */
package net.obterix.listener;

import io.reactivex.Flowable;

import download.model.ErrorModel;

import http.callback.HttpCallback;

import rx.Observable;

public interface DownloadRepository {

    <T, Model> ErrorModel load(Flowable<T> source, HttpCallback<Model, T> callback, ErrorModel error);

    <T, Model> ErrorModel load(Observable<T> source, HttpCallback<Model, T> callback, ErrorModel error);

    boolean isCached(String url);

    ErrorModel find(String url);
}
