/*
 * Sets the listener that StartTask, BeginTask, StopTask and FrameUpdateTask call onStateChanged on
 * when they change the state.
 */
package com.dalvatra.lib.particle;

class SetStateListenerTask implements Runnable {
    final ParticleSystem system;
    final ParticleSystem.StateListener listener;

    SetStateListenerTask(ParticleSystem system,
                         ParticleSystem.StateListener listener) {
        this.system = system;
        this.listener = listener;
    }

    @Override
    public void run() {
        system.stateListener = listener;
    }
}
