/*
 * Holds the process-wide audio engine thread. init starts it once and blocks until it is ready,
 * getEngineThread hands it to AudioLiveChannel, and destroy stops it and waits for it to end.
 * These methods are synchronized on the shared instance, so they don't interleave.
 */
package d.h.a.audiolive;

import android.content.Context;

import base.lib.core.audiolive.media.engine.worker.AudioEngineThread;
import app.rtc.LocalizedLabels;

public class AudioLiveService {
    public static AudioLiveService instance = new AudioLiveService();
    public LocalizedLabels callback;
    private AudioEngineThread engineThread;

    public synchronized void init(Context context) {
        if (engineThread == null) {
            engineThread = new AudioEngineThread(context.getApplicationContext());
            engineThread.start();
            engineThread.waitForReady();
        }
    }

    public AudioLiveService setCallback(LocalizedLabels audioLiveCallBack) {
        this.callback = audioLiveCallBack;
        return this;
    }

    public synchronized AudioEngineThread getEngineThread() {
        return engineThread;
    }

    public synchronized void destroy() {
        engineThread.exit();
        try {
            engineThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag cleared by the caught exception; the field is still
            // nulled so a later init starts a new thread.
            Thread.currentThread().interrupt();
        }
        engineThread = null;
    }


}
