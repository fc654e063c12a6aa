package com.dalvatra.lib.particle;

/**
 * Runnable that writes the width and height into the group's spawnX and spawnY.
 */
class SizeSetter implements Runnable {
    final ParticleSystem.ParticleGroup target;
    final int width;
    final int height;

    SizeSetter(ParticleSystem.ParticleGroup target,int w,int h) {
        this.target = target;
        this.width = w;
        this.height = h;
    }

    @Override
    public void run() {
        target.spawnX = width;
        target.spawnY = height;
    }
}
