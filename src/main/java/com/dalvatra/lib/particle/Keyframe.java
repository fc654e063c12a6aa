/*
 * Holds one point of a keyframe track, a fraction of the particle's life and the value at that
 * point; setKeyframes creates these and KeyframeTrack.update reads them to find the segment to
 * interpolate.
 */
package com.dalvatra.lib.particle;

class Keyframe {
    private float fraction;
    private float value;

    Keyframe(float fraction, float value) {
        this.fraction = fraction;
        this.value = value;
    }

    float getFraction() {
        return fraction;
    }

    void setFraction(float fraction) {
        this.fraction = fraction;
    }

    float getValue() {
        return value;
    }

    void setValue(float value) {
        this.value = value;
    }
}
