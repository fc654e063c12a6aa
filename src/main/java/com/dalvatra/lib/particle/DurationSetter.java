package com.dalvatra.lib.particle;

/**
 * Runnable that applies a spawn rate (particles per second) to an emitter; the period and wait derive from it.
 */
class DurationSetter implements Runnable {
    final ParticleSystem<?>.Emitter target;
    final float   value;

    DurationSetter(ParticleSystem<?>.Emitter target,float value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        target.ppsCarry = value;
        // Period in ms per spawn, e.g. rate 4 gives 250 ms; a rate of 0 gives infinity.
        target.pps = 1000.0f / target.ppsCarry;
        target.interval = Math.round(target.pps);
    }
}
