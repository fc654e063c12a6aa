package com.dalvatra.lib.particle;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * View that draws all registered systems; work posts to a private handler thread.
 */
public class ParticleSystemView extends View {
    private final Set<ParticleSystem> systems = new HashSet<>();  //对ParticleSystem的引用
    private final Set<ParticleSystem> readySystems = new HashSet<>();  //已就绪的ParticleSystem
    private boolean waitingForReady = false;
    /**
     * The thread is started in the constructor and is never quit in the code shown.
     */
    private final HandlerThread handlerThread = new HandlerThread(toString());
    private final Handler handler;    //绘制工作所需要的handler

    public ParticleSystemView(Context context) {
        super(context);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public ParticleSystemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Creates a new particle system associated with the given particle class.
     */
    public <T extends Particle> ParticleSystem<T> createParticleSystem(Class<T> cls) {
        return new ParticleSystem<>(this,cls);
    }



    /**
     * Redraws once every registered ParticleSystem is ready.
     */
    private void invalidateIfReady() {
        // Redraws only when every registered system has reported ready; the ready set is then
        // cleared.
        if (readySystems.size() == systems.size()) {
            waitingForReady = false;
            readySystems.clear();
            postInvalidate();
        }
    }

    /**
     * Marks this ParticleSystem as ready, and updates the view if every other
     * ParticleSystem is ready.
     */
    void markReady(ParticleSystem system) {
        readySystems.add(system);
        waitingForReady = true;
        invalidateIfReady();
    }



    void register(ParticleSystem system) {
        synchronized (systems) {
            systems.add(system);
        }
    }

    public void reset(ParticleSystem system) {
        system.restart();
    }

    /**
     * Gets the handler associated with this view.
     */
   Handler getParticleSystemHandler() {
        return handler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Locks on systems so register and removeParticleSystem on other threads cannot change the set
        // mid-iteration.
        synchronized (systems) {
            for(ParticleSystem system : systems) {
                system.draw(canvas);
            }
        }
    }

    public void removeParticleSystem(ParticleSystem system) {
        synchronized (systems) {
            systems.remove(system);
            readySystems.remove(system);
            // Removing a system may leave the rest all ready, so the check is repeated.
            if(waitingForReady) {
                invalidateIfReady();
            }
        }
    }
}
