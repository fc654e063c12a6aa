/*
 * No-op DownloadListener2 whose callbacks do nothing and which never reports cancellation, so a
 * subclass can override only the events it needs.
 */
package net.obterix.listener;

import java.io.File;

public class DefaultDownloadListener implements DownloadListener2 {
    @Override
    public void onProgress(long currentByte, long totalByte, boolean done) {

    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSuccess(File file) {

    }
}
