package com.dalvatra.lib.particle;

/**
 * Runnable that swaps the group's spawn config when it runs.
 */
class InterpolatorSetter implements Runnable {
    final ParticleSystem.ParticleGroup target;
    final ParticleConfig source;

    InterpolatorSetter(ParticleSystem.ParticleGroup target,ParticleConfig source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public void run() {
        this.target.spawnConfig = source;
    }
}
