/*
 * Stores the given int into the system's blendMode field when it runs.
 */
package com.dalvatra.lib.particle;

class SetCountTask implements Runnable {
    final ParticleSystem system;
    final int value;

    SetCountTask(ParticleSystem system, int value) {
        this.system = system;
        this.value = value;
    }

    @Override
    public void run() {
        system.blendMode = value;
    }
}
