/*
 * Runs the setDelay request on the handler thread: the value becomes both the gap between groups
 * and the wait before onEmitTick's next emission.
 */
package com.dalvatra.lib.particle;

class SetDelayRunnable implements Runnable {

    final ParticleSystem<?>.Emitter emitter;

    final long delay;

    SetDelayRunnable(ParticleSystem<?>.Emitter emitter, long delay) {
        this.emitter = emitter;
        this.delay = delay;
    }

    @Override
    public void run() {
        emitter.groupDelay = delay;
        emitter.nextEmit = emitter.groupDelay;
    }
}
