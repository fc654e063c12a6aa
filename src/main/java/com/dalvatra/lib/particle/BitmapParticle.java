/*
 * Draws a particle as a bitmap whose transform and color come from the keyframe tracks it inherits
 * from Particle. init requires a Bitmap under BITMAP_KEY in params. advance first rebuilds the
 * matrix and color matrix from the values of the previous step, then checks expiry, moves the
 * particle and reads new track values, so draw renders the state from one step before what advance
 * last computed.
 */
package com.dalvatra.lib.particle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Map;
import java.util.Random;

@SuppressWarnings("WeakerAccess")
public class BitmapParticle extends Particle {
    public static final String BITMAP_KEY = "m_bitmap";
    protected Bitmap bitmap;
    protected Matrix matrix = new Matrix();
    private ColorMatrix colorMatrix = new ColorMatrix();

    @Override
    public void init(float x, float y, ParticleConfig config, Random random, int index,
                     Map<String, Object> params) {
        super.init(x, y, config, random, index, params);
        // A missing or null bitmap entry fails here, because advance and draw both use bitmap
        // without checking it.
        if (params == null || params.get(BITMAP_KEY) == null) {
            throw new IllegalArgumentException("Bitmap Particle must set a bitmap");
        }
        bitmap = (Bitmap) params.get(BITMAP_KEY);
        bitmap.setHasAlpha(true);
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public boolean advance(long now) {
        matrix.reset();
        // Translating by minus half the size centres the bitmap on the origin, so scale and
        // rotation pivot on its middle before the final move to posX, posY. The integer division
        // means a 5-pixel-wide bitmap shifts by 2.
        matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
        if (scaleXTrack.enabled || scaleYTrack.enabled) {
            matrix.postScale(scaleX, scaleY);
        }
        if (rotationTrack.enabled) {
            matrix.postRotate(rotation);
        }

        matrix.postTranslate(posX, posY);

        if (hasColorTracks()) {
            colorMatrix.reset();
            colorMatrix.setScale(redScale, greenScale, blueScale, alpha);
        }

        // Expiry is judged from updateTimeMillis, the time of the last track update, not from now,
        // so the particle reports true on the first call after that update passed durationMillis.
        if ((updateTimeMillis - startTimeMillis) > this.durationMillis) {
            return true;
        }

        update(now);
        // deltaT is taken after update(now) but before updateTracks moves updateTimeMillis, so it
        // is the seconds since the previous step (16 ms gives 0.016), and the rotation track acts
        // as a rate per second.
        double deltaT = 0.001 * (now - updateTimeMillis);

        this.rotation += rotationTrack.value * deltaT;
        this.scaleX = scaleXTrack.value;
        this.scaleY = scaleYTrack.value;
        this.redScale = redTrack.value;
        this.greenScale = greenTrack.value;
        this.blueScale = blueTrack.value;
        if (hasColorTracks()) {
            this.alpha = alphaTrack.value;
        } else {
            // Without color tracks, alpha becomes a paint alpha: a track value of 1 gives 255.5
            // and a value of 0 gives 0.5, which the int cast in draw truncates to 255 and 0.
            this.alpha = 0.5f + (alphaTrack.value * 255f);
        }

        updateTracks(now);
        return false;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (hasColorTracks()) {
            // With color tracks, alpha goes through the color matrix scale and not through paint
            // alpha, and a new filter is built on every draw.
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        } else if (alphaTrack.enabled) {
            paint.setAlpha((int) alpha);
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    private boolean hasColorTracks() {
        return redTrack.enabled || greenTrack.enabled || blueTrack.enabled;
    }
}
