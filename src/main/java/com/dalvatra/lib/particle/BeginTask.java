/*
 * Moves the shared ParticleSystem from state 1 to state 2, zeroes its frame and spawn counters,
 * notifies the state listener, registers the system with its view, and then queues the reset, stop
 * and resume tasks on its handler in that order.
 */
package com.dalvatra.lib.particle;

class BeginTask implements Runnable {
    final ParticleSystem system;

    BeginTask(ParticleSystem system) {
        this.system = system;
    }


    @Override
    public void run() {
        // useSortedDraw is cleared even when the state check below rejects the call.
        system.useSortedDraw = false;
        if (system.state != 1) {
            return;
        }

        system.state = 2;
        system.frameCount = 0;
        system.spawnCount = 0;
        system.lastFrameCount = 0;
        system.lastSpawnCount = 0;
        system.frameDelta = 0;
        system.spawnDelta = 0;
        if (system.stateListener != null) {
            system.stateListener.onStateChanged(2, 1);
        }

        system.view.register(system);
        system.handler.post(system.resetTask);
        system.handler.post(system.stopTask);
        system.handler.post(system.resumeTask);
    }
}
