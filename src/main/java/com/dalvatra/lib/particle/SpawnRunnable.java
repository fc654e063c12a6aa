/*
 * Self-rescheduling handler task that spawns batches through spawnGroup while the system is
 * RUNNING, and stops the system once totalLimit spawns are reached. When groupCount fills
 * groupSize, it hands off to groupWaitTask once, guarded by posted, and stops rescheduling itself
 * until that task restarts it.
 */
package com.dalvatra.lib.particle;

class SpawnRunnable implements Runnable {

    final ParticleSystem<?>.Emitter emitter;

    SpawnRunnable(ParticleSystem<?>.Emitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void run() {
        if (emitter.system.state != ParticleSystem.STATE_RUNNING) {
            return;
        }
        emitter.timer.elapsed();

        //固定数量的喷射模式时，喷射完成即停止
        if (emitter.totalLimit > 0 && emitter.totalLimit <= emitter.system.spawnCount) {
            emitter.system.stop();
            return;
        }
        if (emitter.groupSize > 0L && emitter.groupSize <= emitter.groupCount) {
            //本组已喷射满，已在等待时不再重复投递
            if (emitter.posted) {
                return;
            }
            //重置分组计数并等待下一组
            emitter.groupCount = 0L;
            emitter.posted = true;
            emitter.system.handler.postDelayed(emitter.groupWaitTask, emitter.system.frameDelay);
        } else {
            emitter.spawnGroup();
            // Subtracting the spawn time starts the next run interval milliseconds after this one
            // began; a spawn slower than interval gives a non-positive delay.
            final long duration = emitter.timer.elapsed();
            emitter.system.handler.postDelayed(this, emitter.interval - duration);
        }
    }

}
