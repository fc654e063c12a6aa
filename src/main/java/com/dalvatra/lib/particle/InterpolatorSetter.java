package com.dalvatra.lib.particle;

/**
 * Runnable that swaps the emitter's spawn config when it runs.
 */
class InterpolatorSetter implements Runnable {
    final ParticleSystem<?>.Emitter target;
    final ParticleConfig source;

    InterpolatorSetter(ParticleSystem<?>.Emitter target,ParticleConfig source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public void run() {
        this.target.config = source;
    }
}
