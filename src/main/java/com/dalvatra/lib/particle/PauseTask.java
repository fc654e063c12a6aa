/*
 * Pauses the shared system's frame thread when the system is in state 2; in any other state it
 * logs a warning and does nothing.
 */
package com.dalvatra.lib.particle;

import com.dalvatra.lib.log.ILogger;

class PauseTask implements Runnable {
    final ParticleSystem system;

    PauseTask(ParticleSystem system) {
        this.system = system;
    }

    @Override
    public void run() {
        if (system.state != 2) {
            ILogger.getLogger(ParticleTags.TAG).warn("not running state,can not pause");
            return;
        }
        if (system.frameThread != null) {
            system.frameThread.pauseThread();
        }
    }
}
