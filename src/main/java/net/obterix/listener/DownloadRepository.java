package net.obterix.listener;

import f.a.l_2;

import download.model.ErrorModel;

import http.callback.HttpCallback;

import m.na;

/**
 * The two load overloads differ only in the source type; each takes and returns an ErrorModel.
 */
public interface DownloadRepository {

    <T, Model> ErrorModel load(l_2<T> source, HttpCallback<Model, T> callback, ErrorModel error);

    <T, Model> ErrorModel load(na<T> source, HttpCallback<Model, T> callback, ErrorModel error);

    boolean isCached(String url);

    ErrorModel find(String url);
}
