/*
 * Calls resumeThread on the shared system's frame thread when the system is in state 2; any other
 * state gets a logged warning and no change.
 */
package com.dalvatra.lib.particle;

import com.dalvatra.lib.log.ILogger;

class ResumeTask implements Runnable {
    final ParticleSystem system;

    ResumeTask(ParticleSystem system) {
        this.system = system;
    }


    @Override
    public void run() {
        if (system.state != 2) {
            ILogger.getLogger(ParticleTags.TAG).warn("not running state,can not resume");
            return;
        }
        if (system.frameThread != null) {
            system.frameThread.resumeThread();
        }
    }
}
