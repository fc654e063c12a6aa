/*
 * Moves the shared system from state 0 to state 1, zeroes its frame and spawn counters and
 * notifies the state listener. It then stops any existing frame thread and starts a new
 * ParticleThread built from lastState, with a FrameAction of the system as its frame listener.
 */
package com.dalvatra.lib.particle;

class StartTask implements Runnable {
    final ParticleSystem system;

    StartTask(ParticleSystem system) {
        this.system = system;
    }

    @Override
    public void run() {
        // useSortedDraw is set even when the state check below rejects the call.
        system.useSortedDraw = true;
        if (system.state != 0) {
            return;
        }

        system.state = 1;
        system.frameCount = 0;
        system.spawnCount = 0;
        system.lastFrameCount = 0;
        system.lastSpawnCount = 0;
        system.frameDelta = 0;
        system.spawnDelta = 0;
        if (system.stateListener != null) {
            system.stateListener.onStateChanged(1, 0);
        }
        if (system.frameThread != null) {
            system.frameThread.stopThread();
        }
        system.frameThread = new ParticleThread(system.lastState);
        system.frameThread.setFrameListener(system.new FrameAction());
        system.frameThread.start();
    }
}
