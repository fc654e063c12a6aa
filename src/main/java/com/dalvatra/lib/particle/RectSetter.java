package com.dalvatra.lib.particle;

import android.graphics.Rect;

/**
 * Runnable that sets the group's spawn bounds; the Rect is shared, not copied.
 */
class RectSetter implements Runnable {
    final ParticleSystem.ParticleGroup target;
    final Rect   rect;

    RectSetter(ParticleSystem.ParticleGroup target,Rect rect) {
        this.target = target;
        this.rect = rect;
    }

    @Override
    public void run() {
        target.bounds = rect;
    }
}
