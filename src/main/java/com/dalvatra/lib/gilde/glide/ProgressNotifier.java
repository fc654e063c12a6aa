/*
 * Runnable posted to the main-thread handler by ProgressDispatcher. It carries one snapshot of
 * byte counts and hands it to the UI listener when run.
 */
package com.dalvatra.lib.gilde.glide;

class ProgressNotifier implements Runnable {

     final long bytesRead;
     final long contentLength;
     final ProgressGlideModule.ProgressDispatcher dispatcher;
     final ProgressGlideModule.UiProgressListener listener;

    ProgressNotifier(ProgressGlideModule.ProgressDispatcher dispatcher, ProgressGlideModule.UiProgressListener listener, long bytesRead, long contentLength) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
    }

    @Override
    public void run() {
        listener.onProgress(bytesRead, contentLength);
    }
}
