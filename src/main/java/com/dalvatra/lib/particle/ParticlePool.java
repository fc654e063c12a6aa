/*
 * Recycles particles of one class through three deques: pool holds every instance created,
 * available feeds acquire, and recycled collects released particles. acquire refills available
 * from recycled only when available runs dry, and creates 64 more instances when both are empty.
 * release calls onRecycle and queues the particle for that later refill.
 */
package com.dalvatra.lib.particle;

import com.dalvatra.lib.log.ILogger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;

class ParticlePool<T extends Particle> {
    private final ArrayDeque<T> pool;
    private final ArrayDeque<T> available;
    private final ArrayDeque<T> recycled;
    private static final int INITIAL_SIZE = 128;
    private static final int GROW_SIZE = 64;
    private Class<T> particleClass;

    @SuppressWarnings("unchecked")
    ParticlePool() {
        pool = new ArrayDeque<>();
        available = new ArrayDeque<>();
        recycled = new ArrayDeque<>();
        Type genType = getClass().getGenericSuperclass();
        particleClass = (Class<T>) ((ParameterizedType) genType).getActualTypeArguments()[0];
        for (int i = 0; i < INITIAL_SIZE; ++i) {
            pool.add(createParticle());
        }
        // Both constructors create 128 instances and make all of them available.
        available.addAll(pool);
    }

    ParticlePool(Class<T> particleClass) {
        pool = new ArrayDeque<>();
        available = new ArrayDeque<>();
        recycled = new ArrayDeque<>();
        this.particleClass = particleClass;
        for (int i = 0; i < INITIAL_SIZE; ++i) {
            pool.add(createParticle());
        }
        available.addAll(pool);
    }

    T acquire() {
        if (available.size() == 0) {
            if (recycled.size() == 0) {
                for (int i = 0; i < GROW_SIZE; ++i) {
                    recycled.add(createParticle());
                }
                pool.addAll(recycled);
            }
            // Released particles become available again only here, once everything in available
            // has been handed out, and they are reused in the order they were released.
            available.addAll(recycled);
            recycled.clear();
        }
        return available.removeFirst();
    }

    void release(T particle) {
        particle.onRecycle();
        recycled.add(particle);
    }

    private T createParticle() {
        try {
            // Needs an accessible no-argument constructor; on failure the error is logged and a
            // NullPointerException is thrown rather than returning null.
            return particleClass.newInstance();
        } catch (InstantiationException e) {
            ILogger.getLogger(ParticleTags.TAG).error("create particle error", e);
        } catch (IllegalAccessException e) {
            ILogger.getLogger(ParticleTags.TAG).error("create particle error", e);
        }
        throw new NullPointerException("create particle null!");
    }
}
