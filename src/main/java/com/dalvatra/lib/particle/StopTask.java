/*
 * Puts a system in state 1 or 2 into state 3, resumes a paused frame thread so frames keep
 * running, resets the emitter and notifies the state listener; with clearParticles it also empties
 * the particle list.
 */
package com.dalvatra.lib.particle;

class StopTask implements Runnable {
    final ParticleSystem system;
    final boolean clearParticles;

    StopTask(ParticleSystem system, boolean clearParticles) {
        this.system = system;
        this.clearParticles = clearParticles;
    }


    @Override
    public void run() {
        if (system.state == 2
                || system.state == 1) {
            system.state = 3;
            if (system.frameThread != null && system.frameThread.getPaused()) {
                // Resume the thread if it is paused.
                system.frameThread.resumeThread();
            }
            system.emitter.reset();

            if (system.stateListener != null) {
                system.stateListener.onStateChanged(3, 2);
            }

            // Remove all particles from the system.
            if (clearParticles) {
                synchronized (system.lock) {
                    // Clearing under system.lock keeps this from overlapping the particle update
                    // that FrameUpdateTask runs under the same lock, and with an empty list that
                    // task moves the system to state 1 on its next run.
                    system.particles.clear();
                }
            }
        }
    }
}
