package com.dalvatra.lib.particle;

/**
 * Runnable that applies a spawn rate to a particle group; the period and wait derive from it.
 */
class DurationSetter implements Runnable {
    final ParticleSystem.ParticleGroup target;
    final float   value;

    DurationSetter(ParticleSystem.ParticleGroup target,float value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        target.rateScale = value;
        // Period in ms per spawn, e.g. rate 4 gives 250 ms; a rate of 0 gives infinity.
        target.spawnPeriod = 1000.0f / target.rateScale;
        target.defaultWait = Math.round(target.spawnPeriod);
    }
}
