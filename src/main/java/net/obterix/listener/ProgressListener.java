/*
 * Single callback with the current and total bytes and a done flag.
 */
package net.obterix.listener;

public interface ProgressListener {
    void onProgress(long currentByte, long totalByte, boolean done);
}
