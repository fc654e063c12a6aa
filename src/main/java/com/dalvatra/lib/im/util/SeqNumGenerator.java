/*
 * Process-wide source of client sequence numbers; nextSeq increments under the instance lock and
 * wraps at Integer.MAX_VALUE.
 */
package com.dalvatra.lib.im.util;

/**
 * 序列号生成，单例
 */
public class SeqNumGenerator {

    private static SeqNumGenerator instance;

    private SeqNumGenerator() {
    }

    public static synchronized SeqNumGenerator getInstance() {

        if (instance == null) {
            instance = new SeqNumGenerator();
        }
        return instance;
    }

    private int seq = 0;

    public void setSeq(int cseqNum) {
        this.seq = cseqNum;
    }

    /**
     * True once a positive value has been issued or set.
     */
    public boolean hasSeq() {
        return seq > 0;
    }

    public int nextSeq() {
        synchronized (this) {
            // Wraps to 1, skipping 0 and negatives: at Integer.MAX_VALUE the next value is 1, and
            // from the initial 0 the first value is also 1.
            if (seq >= Integer.MAX_VALUE) {
                seq = 1;
            } else {
                seq++;
            }
            return seq;
        }
    }
}
