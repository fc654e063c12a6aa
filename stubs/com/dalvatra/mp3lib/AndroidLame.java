/*
 * Stand-in for the TAndroidLame MP3 encoder library (AndroidLame, a JNI wrapper around LAME),
 * which is not served here. It keeps the settings it is built with and accepts PCM input, but
 * it encodes nothing: encode and flush write no bytes and return 0, so a recording made through
 * it produces an empty MP3 stream.
 */
package com.dalvatra.mp3lib;

public class AndroidLame {

    private final int inSampleRate;
    private final int outChannels;
    private final int outBitrate;
    private boolean closed;

    AndroidLame(LameBuilder builder) {
        this.inSampleRate = builder.inSampleRate;
        this.outChannels = builder.outChannels;
        this.outBitrate = builder.outBitrate;
    }

    /**
     * Takes {@code samples} 16-bit PCM samples per channel and returns the number of MP3 bytes
     * written to {@code mp3buf}: always 0 in this stand-in.
     */
    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (closed) {
            throw new IllegalStateException("encoder closed");
        }
        return 0;
    }

    /**
     * Returns the number of remaining MP3 bytes written to {@code mp3buf}: always 0 here.
     */
    public int flush(byte[] mp3buf) {
        if (closed) {
            throw new IllegalStateException("encoder closed");
        }
        return 0;
    }

    public void close() {
        closed = true;
    }
}
