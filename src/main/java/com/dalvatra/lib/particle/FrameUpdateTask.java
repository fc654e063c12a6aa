/*
 * Runs one frame of the shared ParticleSystem. Outside states 2 and 3 it unregisters from the view
 * and reports the change. Otherwise it updates the particles under the system lock, requests a
 * redraw and reposts itself.
 */
package com.dalvatra.lib.particle;

class FrameUpdateTask implements Runnable {

    final ParticleSystem system;

    FrameUpdateTask(ParticleSystem system) {
        this.system = system;
    }


    @Override
    public void run() {
        @SuppressWarnings("UnusedAssignment")
        long duration = system.frameTimer.elapsed();
        // State 2 is running, 3 is stopping.
        if (!(system.state == 2
                || system.state == 3)) {
            system.view.removeParticleSystem(system);
            if (system.stateListener != null) {
                system.stateListener.onStateChanged(1, 3);
            }
            return;
        }

        long now = System.currentTimeMillis();
        ++system.frameCount;
        synchronized (system.lock) {
            // Update existing particles.
            system.updateParticles(now, 0);
            // Moving to state 1 only once the last particle is gone lets a stopping system finish
            // its live particles; the next run then sees state 1 and unregisters.
            if (system.state == 3
                    && system.particles.size() == 0) {
                system.state = 1;
            }
        }
        system.view.postInvalidate();

        duration = system.frameTimer.elapsed();
        // The wait is shortened by the elapsed value: a frameDelay of 16 and an elapsed value of 5
        // posts the next run after 11 ms.
        system.handler.postDelayed(this, system.frameDelay - duration);
    }
}
