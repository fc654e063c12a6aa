/*
 * Generic callback: onResult gets a value, onFailure an ErrorModel and its cause.
 */
package net.obterix.listener;

import download.model.ErrorModel;

public interface DataCallback<T> {

    void onResult(T result);

    void onFailure(ErrorModel error, Throwable throwable);
}
