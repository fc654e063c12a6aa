/*
 * Once per second, counts the frames and spawns since the previous tick, stores the counters as
 * the new baseline, reports both deltas to the tick listener, and reschedules itself while the
 * system is in state 2 or 3.
 */
package com.dalvatra.lib.particle;

class FpsTask implements Runnable {
    final ParticleSystem system;

    FpsTask(ParticleSystem system) {
        this.system = system;
    }

    @Override
    public void run() {
        system.frameDelta = system.frameCount - system.lastFrameCount;
        system.spawnDelta = system.spawnCount - system.lastSpawnCount;
        system.lastFrameCount = system.frameCount;
        system.lastSpawnCount = system.spawnCount;
        if (system.tickListener != null) {
            system.tickListener.onTick(system.frameDelta, system.spawnDelta);
        }
        // Keep ticking while running (2) or stopping (3).
        if (system.state == 2
                || system.state == 3) {
            system.handler.postDelayed(this, 1000);
        }
    }
}
