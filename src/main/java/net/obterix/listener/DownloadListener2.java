/*
 * Adds start, finish, success, error and cancellation-query callbacks to progress reporting for
 * file downloads.
 */
package net.obterix.listener;

import java.io.File;

public interface DownloadListener2 extends ProgressListener {
    void onSuccess(File file);

    void onError(Throwable error);

    void onStart();

    void onFinish();

    boolean isCancelled();

}
