/*
 * Adds x and y ranges that set the particle's offset tracks after the base apply; copyFrom accepts
 * only another PositionConfig.
 */
package com.dalvatra.lib.particle;

import java.util.Random;

public class PositionConfig extends ParticleConfig {
    public Range x = new Range(0f);
    public Range y = new Range(0f);

    PositionConfig() {}

    @Override
    public void copyFrom(ParticleConfig other) {
        super.copyFrom(other);
        // The base ranges are already overwritten when an argument of the wrong type is rejected.
        if(!(other instanceof PositionConfig)) {
            throw new IllegalArgumentException("not same type class");
        }
        PositionConfig config = (PositionConfig) other;
        this.x.copyFrom(config.x);
        this.y.copyFrom(config.y);
    }

    @Override
    public void apply(Random rand, Particle p, int generation) {
        super.apply(rand, p, generation);
        applyRange(p.offsetXTrack,x,rand);
        applyRange(p.offsetYTrack,y,rand);
    }
}
