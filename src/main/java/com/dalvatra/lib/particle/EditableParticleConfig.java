package com.dalvatra.lib.particle;

import java.util.Random;

/**
 * Config whose ranges map one to one onto the particle tracks of the same name. Colour and alpha
 * values are 0..1 scales, speed is in pixels per second, scale is a factor, and lifetime is in ms
 * (its first value, spread by the range's variance). A range left untouched keeps its track
 * disabled, except alpha and lifetime.
 */
public class EditableParticleConfig extends ParticleConfig {
    public Range red = new Range(new float[]{1.0f, 1.0f});
    public Range green = new Range(new float[]{1.0f, 1.0f});
    public Range blue = new Range(new float[]{1.0f, 1.0f});
    public Range speed = new Range(new float[]{0f, 0f});
    public Range lifetime = new Range(1000f);

    EditableParticleConfig() {
        alpha.setValues(1.0f, 1.0f);
        red.enabled = false;
        green.enabled = false;
        blue.enabled = false;
        speed.enabled = false;
    }

    @Override
    public void copyFrom(ParticleConfig other) {
        super.copyFrom(other);
        if (!(other instanceof EditableParticleConfig)) {
            throw new IllegalArgumentException("not same type class");
        }
        EditableParticleConfig config = (EditableParticleConfig) other;
        this.red.copyFrom(config.red);
        this.green.copyFrom(config.green);
        this.blue.copyFrom(config.blue);
        this.speed.copyFrom(config.speed);
        this.lifetime.copyFrom(config.lifetime);
    }

    @Override
    public void apply(Random rand, Particle p, int generation) {
        applyRange(p.redTrack, red, rand);
        applyRange(p.greenTrack, green, rand);
        applyRange(p.blueTrack, blue, rand);
        applyRange(p.alphaTrack, alpha, rand);
        applyRange(p.speedTrack, speed, rand);
        applyRange(p.scaleXTrack, scaleX, rand);
        applyRange(p.scaleYTrack, scaleY, rand);
        applyRange(p.rotationTrack, rotation, rand);
        // e.g. 5000 with a variance of 500 gives a lifetime between 4500 and 5500 ms.
        p.durationMillis = Math.max(1, Math.round(lifetime.nextValues(rand)[0]));
        p.scaleX = p.scaleXTrack.value;
        p.scaleY = p.scaleYTrack.value;
    }
}
