/*
 * Holds the state and motion of one particle: position, angle, rotation, scale, alpha and color
 * scales, each driven by a KeyframeTrack sampled at the fraction of durationMillis that has
 * passed. init places the particle and lets ParticleConfig.apply configure it. reset stamps the
 * start and update times and switches off the motion and offset tracks. Inside advance, subclasses
 * call update to move the particle and updateTracks to sample the next values, then draw renders
 * it. Motion either moves along angle at the track speed or, when speed is off, sets the position
 * to the start point plus the offsets.
 */
package com.dalvatra.lib.particle;

import android.animation.TypeEvaluator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.Interpolator;

import java.util.Map;
import java.util.Random;

@SuppressWarnings("WeakerAccess")
public abstract class Particle {
    public static final double DEG_TO_RAD = Math.PI / 180.0;
    public long startTimeMillis;
    public long updateTimeMillis;
    public long durationMillis;
    public float posX;
    public float posY;
    public float angle;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float alpha;
    public float redScale;
    public float greenScale;
    public float blueScale;
    public boolean finished;
    /**
     * The start point is kept so that the offset tracks place the particle relative to where init
     * put it, instead of adding up across frames.
     */
    private float startX;
    private float startY;

    @SuppressWarnings("WeakerAccess")
    public static class KeyframeTrack {

        /**
         * Must be set through setKeyframes or copyFrom before update runs on an enabled track.
         */
        Keyframe[] keyframes;
        public float value = 0f;
        InterpolatorHolder interpolation = new InterpolatorHolder();
        boolean enabled = true;

        public void setInterpolator(Interpolator interpolator, TypeEvaluator<Number> evaluator) {
            interpolation.interpolator = interpolator;
            interpolation.evaluator = evaluator;
        }

        public void setEvaluator(TypeEvaluator<Number> evaluator) {
            interpolation.evaluator = evaluator;
        }

        public void setKeyframes(float... values) {
            int numKeyFrames = values.length;
            // At least two keyframes are allocated, so a single value becomes a ramp:
            // setKeyframes(5) gives (0, 0) and (1, 5).
            keyframes = new Keyframe[Math.max(numKeyFrames, 2)];
            if (numKeyFrames == 1) {
                keyframes[0] = new Keyframe(0, 0);
                keyframes[1] = new Keyframe(1, values[0]);
            } else {
                for (int i = 0; i < numKeyFrames; ++i) {
                    // The values are spread evenly over the life, so three values land at
                    // fractions 0, 0.5 and 1.
                    keyframes[i] = new Keyframe((float) i / (numKeyFrames - 1),
                            values[i]);
                }
            }
            value = keyframes[0].getValue();
        }

        public void copyFrom(KeyframeTrack track) {
            // The keyframe array and the interpolation holder are shared by reference, so a later
            // setInterpolator or setEvaluator on either track changes both; enabled is not copied.
            keyframes = track.keyframes;
            interpolation = track.interpolation;
            value = track.value;
        }

        public void update(float time) {
            if (!enabled)
                return;

            // Times at or below 0 and at or above 1 clamp to the first and last keyframe.
            if (time <= 0) {
                value = keyframes[0].getValue();
            } else if (time >= 1) {
                value = keyframes[keyframes.length - 1].getValue();
            } else {
                Keyframe prevMax = keyframes[0];
                // Scans for the first keyframe past time and rescales time into that segment: with
                // keyframes at 0, 0.5 and 1, time 0.75 gives intervalFraction 0.5 between the last
                // two.
                for (int i = 1; i < keyframes.length; ++i) {
                    Keyframe nextMax = keyframes[i];
                    if (time < nextMax.getFraction()) {
                        float prevValue = prevMax.getValue();
                        float nextValue = nextMax.getValue();
                        float prevFraction = prevMax.getFraction();
                        float intervalFraction = (time - prevFraction)
                                / (nextMax.getFraction() - prevFraction);
                        // Both the interpolator and the evaluator must already be set, because the
                        // holder calls them directly.
                        value = interpolation.interpolate(prevValue, nextValue,
                                intervalFraction);
                        return;
                    }
                    prevMax = nextMax;
                }
            }
        }
    }

    public void init(float x, float y, ParticleConfig config, Random random, int index,
                     Map<String, Object> params) {
        startX = x;
        posX = x;
        startY = y;
        posY = y;
        config.apply(random, this, index);
    }

    public void init(Rect bounds, ParticleConfig config, Random random, int index,
                     Map<String, Object> params) {
        // Picks a random point in bounds as left + r * width and top + r * height, with each r
        // from nextFloat in [0, 1).
        init(bounds.left + random.nextFloat() * bounds.width(), bounds.top + random.nextFloat()
                * bounds.height(), config, random, index, params);
    }

    public abstract void onRecycle();

    public void reset(long now) {
        startTimeMillis = now;
        updateTimeMillis = now;
        finished = false;
        // These four tracks stay off after reset until they are enabled again; until then update
        // leaves the position alone and updateTracks leaves their values unchanged.
        speedTrack.enabled = false;
        angularSpeedTrack.enabled = false;
        offsetXTrack.enabled = false;
        offsetYTrack.enabled = false;
    }

    public void update(long now) {
        // Speed takes precedence, so while it is enabled the offset tracks are ignored.
        if (speedTrack.enabled) {
            updateMotion(now);
        } else if (offsetXTrack.enabled || offsetYTrack.enabled) {
            applyOffsets();
        }
    }

    private void updateMotion(long now) {
        // deltaT is the seconds since the last updateTracks, with angle in degrees: speed 100,
        // angle 90 and 0.02 s add about 2 to posY and almost nothing to posX.
        double deltaT = 0.001 * (now - updateTimeMillis);
        float radAngle = (float) (angle * DEG_TO_RAD);
        float speed = (float) (speedTrack.value * deltaT);
        posX += speed * Math.cos(radAngle);
        posY += speed * Math.sin(radAngle);
        // The angle turns after the step, so the new heading first applies on the next call.
        angle += angularSpeedTrack.value * deltaT;
    }

    private void applyOffsets() {
        posX = startX + offsetXTrack.value;
        posY = startY + offsetYTrack.value;
    }

    public abstract boolean advance(long now);

    protected void updateTracks(long timeMillis) {
        updateTimeMillis = timeMillis;
        // time is the life fraction: 500 ms into a 2000 ms life gives 0.25.
        float time = (float) (updateTimeMillis - startTimeMillis) / durationMillis;

        speedTrack.update(time);
        offsetXTrack.update(time);
        offsetYTrack.update(time);
        angularSpeedTrack.update(time);
        rotationTrack.update(time);
        scaleXTrack.update(time);
        scaleYTrack.update(time);
        alphaTrack.update(time);
        redTrack.update(time);
        greenTrack.update(time);
        blueTrack.update(time);
    }

    /**
     * Each particle owns its own track objects, although copyFrom can make two tracks share
     * keyframes and interpolation.
     */
    public KeyframeTrack speedTrack = new KeyframeTrack();
    public KeyframeTrack offsetXTrack = new KeyframeTrack();
    public KeyframeTrack offsetYTrack = new KeyframeTrack();
    public KeyframeTrack angularSpeedTrack = new KeyframeTrack();
    public KeyframeTrack rotationTrack = new KeyframeTrack();
    public KeyframeTrack scaleXTrack = new KeyframeTrack();
    public KeyframeTrack scaleYTrack = new KeyframeTrack();
    public KeyframeTrack alphaTrack = new KeyframeTrack();
    public KeyframeTrack redTrack = new KeyframeTrack();
    public KeyframeTrack greenTrack = new KeyframeTrack();
    public KeyframeTrack blueTrack = new KeyframeTrack();

    public abstract void draw(Canvas canvas, Paint paint);

    static class InterpolatorHolder {
        private Interpolator interpolator;
        private TypeEvaluator<Number> evaluator;

        float interpolate(float prevValue, float nextValue, float intervalFraction) {
            // The evaluator result is cast to Float, so the evaluator must return a Float.
            return (Float) evaluator.evaluate(interpolator.getInterpolation(intervalFraction), prevValue,
                    nextValue);
        }
    }

    /**
     * Pushes the start and update times forward by remaining so that the life fraction and the
     * next deltaT skip the paused span. It only does so when remaining is positive and now has
     * reached startTimeMillis + remaining: start 1000, remaining 300 and now 1500 move the start
     * to 1300.
     */
    void shiftForPause(long now, long remaining) {
        if (remaining > 0 && now >= startTimeMillis + remaining) {
            updateTimeMillis += remaining;
            startTimeMillis += remaining;
        }
    }
}
