/*
 * Runnable that puts one key and value into the emitter's params map when it runs, creating the
 * map on first use.
 */
package com.dalvatra.lib.particle;

import java.util.HashMap;

/**
 * Runnable that stores one extra init argument on the emitter.
 */
class ExtraPutter implements Runnable {
    final ParticleSystem<?>.Emitter target;
    final String key;
    final Object data;

    ExtraPutter(ParticleSystem<?>.Emitter target,String key,Object data) {
        this.target = target;
        this.key = key;
        this.data = data;
    }


    @Override
    public void run() {
        if(target.params == null) {
            target.params = new HashMap<>();
        }
        // A later put with the same key replaces the earlier value.
        target.params.put(key,data);
    }
}
