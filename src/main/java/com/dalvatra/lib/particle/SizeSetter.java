/*
 * The stored width and height are written unchanged into posX and posY, so they act as coordinates
 * rather than a size.
 */
package com.dalvatra.lib.particle;

/**
 * Runnable that writes the emitter's position (posX, posY).
 */
class SizeSetter implements Runnable {
    final ParticleSystem<?>.Emitter target;
    final int width;
    final int height;

    SizeSetter(ParticleSystem<?>.Emitter target,int w,int h) {
        this.target = target;
        this.width = w;
        this.height = h;
    }

    @Override
    public void run() {
        target.posX = width;
        target.posY = height;
    }
}
