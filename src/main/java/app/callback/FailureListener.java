/*
 * Callback reporting a failure with retry count, delay, error model and throwable.
 */
package app.callback;

import download.model.ErrorModel;

public interface FailureListener {
    void onFailure(int retryCount, long delay, ErrorModel model, Throwable t);
}
