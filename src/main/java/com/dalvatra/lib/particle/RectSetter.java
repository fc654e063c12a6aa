package com.dalvatra.lib.particle;

import android.graphics.Rect;

/**
 * Runnable that sets the emitter's spawn area; the Rect is shared, not copied.
 */
class RectSetter implements Runnable {
    final ParticleSystem<?>.Emitter target;
    final Rect   rect;

    RectSetter(ParticleSystem<?>.Emitter target,Rect rect) {
        this.target = target;
        this.rect = rect;
    }

    @Override
    public void run() {
        target.area = rect;
    }
}
