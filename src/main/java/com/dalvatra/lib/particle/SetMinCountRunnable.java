/*
 * Stores the minimum live count that onEmitTick, spawnGroup and GroupWaitRunnable top up to; 0 or
 * less turns it off.
 */
package com.dalvatra.lib.particle;

class SetMinCountRunnable implements Runnable {

    final ParticleSystem<?>.Emitter emitter;

    final int minCount;

    SetMinCountRunnable(ParticleSystem<?>.Emitter emitter, int minCount) {
        this.emitter = emitter;
        this.minCount = minCount;
    }

    @Override
    public void run() {
        emitter.minCount = minCount;
    }
}
