package com.dalvatra.lib.particle;

/**
 * Starts the system over: the live particles are dropped, the emitter and the counters are reset,
 * and a stopped system is started again. A running or stopping system goes back to running.
 */
class RestartTask implements Runnable {
    final ParticleSystem system;

    RestartTask(ParticleSystem system) {
        this.system = system;
    }

    @Override
    public void run() {
        synchronized (system.lock) {
            system.particles.clear();
            system.particleCount = 0;
        }
        system.emitter.reset();
        system.frameCount = 0;
        system.spawnCount = 0;
        system.lastFrameCount = 0;
        system.lastSpawnCount = 0;
        system.frameDelta = 0;
        system.spawnDelta = 0;
        if (system.state == ParticleSystem.STATE_STOPPED) {
            new StartTask(system).run();
        } else if (system.state == ParticleSystem.STATE_PAUSING) {
            int oldState = system.state;
            system.state = ParticleSystem.STATE_RUNNING;
            if (system.stateListener != null) {
                system.stateListener.onStateChanged(ParticleSystem.STATE_RUNNING, oldState);
            }
        }
    }
}
