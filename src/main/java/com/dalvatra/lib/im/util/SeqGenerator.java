package com.dalvatra.lib.im.util;

/**
 * A process-wide counter that hands out client sequence numbers from 1 upward. nextSeq()
 * increments under the instance lock and wraps from Integer.MAX_VALUE back to 1.
 */
public class SeqGenerator {

    private static SeqGenerator instance;
    private int seq = 0;

    private SeqGenerator() {
    }

    public static synchronized SeqGenerator getInstance() {
        if (instance == null) {
            instance = new SeqGenerator();
        }

        return instance;
    }

    /**
     * Becomes true after the first nextSeq() call, or after setSeq() stores a positive value.
     */
    public boolean isInitialized() {
        return seq > 0;
    }

    public int nextSeq() {
        synchronized (this) {
            if (seq >= Integer.MAX_VALUE) {
                seq = 1;
            } else {
                seq++;
            }
            return seq;
        }
    }

    /**
     * After this call, nextSeq() returns num + 1, or 1 when num is Integer.MAX_VALUE.
     */
    public void setSeq(int num) {
        seq = num;
    }

}
