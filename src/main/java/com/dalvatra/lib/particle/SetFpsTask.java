/*
 * Stores fps in lastState, which StartTask passes to the new ParticleThread, and sets frameDelay
 * to 1000 / fps rounded, so 60 gives 17 ms.
 */
package com.dalvatra.lib.particle;

class SetFpsTask implements Runnable {
    final ParticleSystem system;
    final int fps;

    SetFpsTask(ParticleSystem system, int fps) {
        this.system = system;
        this.fps = fps;
    }

    @Override
    public void run() {
        system.lastState = fps;
        system.frameDelay = Math.round(1000d / system.lastState);
    }
}
