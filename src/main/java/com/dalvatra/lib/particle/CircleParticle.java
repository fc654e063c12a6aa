/*
 * Particle drawn as a filled circle. Its radius starts from an optional init argument and grows
 * each frame by the speed track's value, and its alpha and RGB come from the colour tracks. init
 * and reset both restore the start radius, advance updates the radius and colour, and draw renders
 * the result.
 */
package com.dalvatra.lib.particle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Map;
import java.util.Random;

public class CircleParticle extends Particle {
    public static final String START_RADIUS_KEY = "start_radius";

    private float radius;
    private int startRadius;
    private float red;
    private float green;
    private float blue;

    @Override
    public void init(float pivotX, float pivotY, ParticleConfig config, Random rand, int generation, Map<String, Object> arg) {
        super.init(pivotX, pivotY, config, rand, generation, arg);
        // The argument must be an Integer; unboxing any other boxed type throws
        // ClassCastException.
        if(arg != null && arg.get(START_RADIUS_KEY) != null) {
            this.startRadius = (int) arg.get(START_RADIUS_KEY);
        } else {
            this.startRadius = 0;
        }
        this.radius = this.startRadius;
    }

    @Override
    public boolean advance(long now) {
        // Returns true, meaning finished, once the last update lies more than durationMillis after
        // the start.
        if(this.updateTimeMillis - this.startTimeMillis > this.durationMillis) {
            return true;
        }
        double dt = now - this.updateTimeMillis;
        dt = dt * 0.001;
        // Radius grows at the speedTrack rate per second, e.g. 100 over 16 ms adds 1.6.
        this.radius += (float) (this.speedTrack.value * dt);
        // These values are read before updateTracks, so they come from the previous tick. Adding
        // 0.5 makes the int cast round, e.g. 0.5 gives 128.
        this.alpha = this.alphaTrack.value * 255 + 0.5f;
        this.red = this.redTrack.value * 255 + 0.5f;
        this.green = this.greenTrack.value * 255 + 0.5f;
        this.blue = this.blueTrack.value * 255 + 0.5f;
        this.updateTracks(now);
        return false;
    }

    @Override
    public void reset(long offset) {
        super.reset(offset);
        this.radius = this.startRadius;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setAntiAlias(true);
        paint.setColor(Color.argb((int)this.alpha,(int)this.red,(int)this.green,(int)this.blue));
        canvas.drawCircle(this.posX,this.posY,this.radius,paint);
    }

    @Override
    public void onRecycle() {

    }
}
