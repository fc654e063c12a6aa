/*
 * Thrown by ListenerQueue.register when a request key is already pending.
 */
package com.dalvatra.lib.im.exception;

public class SeqNumRepeatException extends Exception {
    private static final long serialVersionUID = 5084097762269016969L;

    public SeqNumRepeatException() {
        super("SyqNum重复");
    }
}
