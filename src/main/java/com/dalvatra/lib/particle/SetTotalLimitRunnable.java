/*
 * Stores the spawn total at which onEmitTick and SpawnRunnable stop the system; 0 or less means no
 * limit.
 */
package com.dalvatra.lib.particle;

class SetTotalLimitRunnable implements Runnable {

    final ParticleSystem<?>.Emitter emitter;

    final int totalLimit;

    SetTotalLimitRunnable(ParticleSystem<?>.Emitter emitter, int totalLimit) {
        this.emitter = emitter;
        this.totalLimit = totalLimit;
    }

    @Override
    public void run() {
        emitter.totalLimit = totalLimit;
    }
}
