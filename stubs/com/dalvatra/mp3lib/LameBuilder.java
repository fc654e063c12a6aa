/*
 * Stand-in for the TAndroidLame MP3 encoder library's LameBuilder (builds an AndroidLame
 * encoder from sample rate, channel and bitrate settings); see AndroidLame for what the
 * stand-in encoder does.
 */
package com.dalvatra.mp3lib;

public class LameBuilder {

    int inSampleRate = 44100;
    int outChannels = 2;
    int outBitrate = 128;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutChannels(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    public LameBuilder setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
