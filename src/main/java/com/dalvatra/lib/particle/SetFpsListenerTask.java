/*
 * Sets the tick listener that FpsTask reports its per-second frame and spawn deltas to.
 */
package com.dalvatra.lib.particle;

class SetFpsListenerTask implements Runnable {
    final ParticleSystem system;
    final ParticleSystem.TickListener listener;

    SetFpsListenerTask(ParticleSystem system,
                       ParticleSystem.TickListener listener) {
        this.system = system;
        this.listener = listener;
    }

    @Override
    public void run() {
        system.tickListener = listener;
    }
}
