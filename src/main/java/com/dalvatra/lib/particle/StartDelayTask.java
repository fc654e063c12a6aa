package com.dalvatra.lib.particle;

class StartDelayTask implements Runnable {
    final ParticleSystem system;

    StartDelayTask(ParticleSystem system) {
        this.system = system;
    }

    @Override
    public void run() {
        // Only while running (state 2).
        if (system.state != 2) {
            return;
        }
        // config is checked only when the delayed start fires. Spawning then begins after
        // nextEmit.
        if (system.emitter.config == null) {
            throw new IllegalArgumentException("not invoke setConfig() method!");
        }
        system.handler.postDelayed(system.emitter.spawnTask, system.emitter.nextEmit);
    }
}
