/*
 * Extends the base config with three ranges. After the base apply, rotationRange feeds the
 * particle's alpha track, angleRange feeds its speed track, and speedRange sets its angle through
 * valueAt.
 */
package com.dalvatra.lib.particle;

import java.util.Random;

public class MotionConfig extends ParticleConfig {
    public Range rotationRange = new Range(0f);
    public Range speedRange = new Range(0,360,0,0);
    public Range angleRange = new Range(0f);

    MotionConfig() {}

    @Override
    public void copyFrom(ParticleConfig other) {
        super.copyFrom(other);
        // The base fields are copied before this check, so they are already overwritten when a
        // mismatched argument is rejected.
        if(!(other instanceof MotionConfig)) {
            throw new IllegalArgumentException("not same type class");
        }
        MotionConfig config = (MotionConfig) other;
        this.rotationRange.copyFrom(config.rotationRange);
        this.angleRange.copyFrom(config.angleRange);
        this.speedRange.copyFrom(config.speedRange);
    }

    @Override
    public void apply(Random rand, Particle p, int generation) {
        super.apply(rand, p, generation);
        applyRange(p.alphaTrack, this.rotationRange, rand);
        applyRange(p.speedTrack, this.angleRange, rand);
        p.angle = this.speedRange.valueAt(rand,generation);
    }
}
