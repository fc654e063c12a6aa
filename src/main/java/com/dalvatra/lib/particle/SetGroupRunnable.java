/*
 * Runs setGroupSpawn on the handler thread. groupSize is always stored, but group mode only
 * changes when the size is positive: a call like (0, true) logs a warning and keeps the previous
 * mode.
 */
package com.dalvatra.lib.particle;

import com.dalvatra.lib.log.ILogger;

class SetGroupRunnable implements Runnable {

    final ParticleSystem<?>.Emitter emitter;

    final boolean groupSpawn;

    final int groupSize;

    SetGroupRunnable(ParticleSystem<?>.Emitter emitter, int groupSize, boolean mode) {
        this.emitter = emitter;
        this.groupSize = groupSize;
        this.groupSpawn = mode;
    }

    @Override
    public void run() {
        emitter.groupSize = groupSize;
        if (emitter.groupSize <= 0 && groupSpawn) {
            ILogger.getLogger("Particle").warn("must set lock total when enable group spawn mode");
        } else {
            emitter.groupSpawn = groupSpawn;
        }
    }
}
