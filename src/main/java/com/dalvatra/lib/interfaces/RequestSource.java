/*
 * Builds Observables for a request, untyped or of a given class, and cancels it.
 */
package com.dalvatra.lib.interfaces;

import rx.Observable;

/**
 * 数据请求源
 *
 * @param <T> 数据类型
 */
public interface RequestSource<T> {

    Observable<T> createObservable();

    <C> Observable<C> createObservableOf(Class<C> clazz);

    void cancel();
}
