/*
 * Loads from an Observable of projectDirPath values with a RawCallback, and checks or finds
 * entries by url.
 */
package net.obterix.listener;

import download.model.ErrorModel;

import http.callback.RawCallback;

import rx.Observable;

public interface FileRepository {
    ErrorModel load(Observable<String> projectDirPath, RawCallback<?> callback, ErrorModel error);

    boolean isCached(String url);

    ErrorModel find(String srcUrl);
}
