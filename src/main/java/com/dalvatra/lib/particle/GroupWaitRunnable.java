/*
 * Handler task that holds spawning back while a group is full and then restarts spawnTask. In
 * group mode it polls every frameDelay until no particles are alive, then schedules spawnTask
 * after groupDelay. Otherwise it resumes once the live count drops below groupSize. Clearing
 * posted before rescheduling lets SpawnRunnable queue this wait again.
 */
package com.dalvatra.lib.particle;

class GroupWaitRunnable implements Runnable {

    final ParticleSystem<?>.Emitter emitter;

    GroupWaitRunnable(ParticleSystem<?>.Emitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void run() {
        if (emitter.groupSpawn) {
            if (emitter.system.particleCount > 0) {
                emitter.system.handler.postDelayed(this, emitter.system.frameDelay);
            } else {
                emitter.posted = false;
                emitter.system.handler.postDelayed(emitter.spawnTask, emitter.groupDelay);
            }
            return;
        }
        //如果当前粒子已达到最大值，继续等待一段时间
        if (emitter.groupSize > 0L && emitter.system.particleCount >= emitter.groupSize) {
            emitter.system.handler.postDelayed(this, emitter.system.frameDelay);
        } else if (emitter.minCount > 0 && emitter.system.particleCount < emitter.minCount) {
            emitter.posted = false;
            emitter.system.handler.post(emitter.spawnTask);
        } else {
            emitter.posted = false;
            emitter.system.handler.postDelayed(emitter.spawnTask, emitter.system.frameDelay);
        }
    }
}
