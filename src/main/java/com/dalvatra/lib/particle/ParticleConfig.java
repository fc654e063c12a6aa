/*
 * Describes how a spawned particle is initialised. Each Range is either sampled as a random base
 * plus or minus bias, or stepped per generation with wraparound, and apply copies the results onto
 * a Particle's keyframe tracks. Factory methods build the plain, position, motion and editable
 * variants. copyFrom copies range fields one by one and shares their arrays and interpolators.
 * Subclasses call super.apply first and then applyRange for their own tracks.
 */
package com.dalvatra.lib.particle;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.Random;

public class ParticleConfig {

    /**
     * A value range: a base value with a random bias, optional keyframe values,
     * and bounds that the value wraps around when looping.
     */
    public static class Range {
        /**
         * Sentinel bounds: valueAt treats a range whose max or min equals them as unbounded on
         * that side.
         */
        static final float UPPER_LIMIT = 100000000000.0f;
        static final float LOWER_LIMIT = -100000000000.0f;

        /**
         * As the constructors and valueAt use them, max holds the lower edge of the wrap interval
         * and min the upper edge; setMin writes max and setMax writes min.
         */
        float          max;
        float          min;
        float          base;
        float[]     values;
        float         bias;
        boolean       flag;
        boolean       loop;
        Interpolator interpolator;
        TypeEvaluator<Number> evaluator;
        /**
         * The ParticleConfig constructor clears this on unused ranges, and setBase or setValues
         * sets it again; applyRange copies it onto the track.
         */
        boolean enabled = true;

        Range(float max,float min,float base,float bias) {
            this(max,min,base,bias,false,false);
        }

        Range(float base) {
            this(LOWER_LIMIT,UPPER_LIMIT,base,0f,false,false);
        }

        Range(float max,float min,float base,float bias,boolean flag,boolean loop) {
            this.interpolator = new LinearInterpolator();
            this.evaluator = new FloatEvaluator();
            this.max = max;
            this.min = min;
            this.base = base;
            this.bias = bias;
            this.flag = flag;
            this.loop = loop;
            // Keyframes start as a single value equal to base.
            this.values = new float[1];
            this.values[0] = base;
        }

        /**
         * Leaves base, bias and both bounds at zero and loop false, so nextValues returns this
         * array unchanged.
         */
        Range(float[] values) {
            this.interpolator = new LinearInterpolator();
            this.evaluator = new FloatEvaluator();
            this.values = values;
        }

        Range(float base,float bias) {
            this(LOWER_LIMIT,UPPER_LIMIT,base,bias,false,false);
        }

        //generate range value
        public float nextValue(Random rand) {
            // Uniform in base minus bias up to base plus bias, e.g. base 100 and bias 10 give a
            // value from 90 to 110.
            return base - bias + rand.nextFloat() * bias * 2;
        }

        //generate range array value
        public float[] nextValues(Random rand) {
            // With no bias the stored array itself is returned, so tracks share it. Otherwise each
            // keyframe gets its own independent offset.
            if(bias == 0) {
                return values;
            }
            float[] vs = new float[values.length];
            for(int i=0; i<values.length; i++) {
                vs[i] = values[i] - bias + rand.nextFloat() * bias * 2;
            }
            return vs;

        }

        public float valueAt(Random rand, int generation) {
            float v;
            // Looping steps by bias per generation and ignores rand. E.g. with bounds 0 and 360,
            // base 0 and bias 30, generation 14 gives 390, which wraps to 30. With bias -30,
            // generation 3 gives -60, which wraps to 300.
            if(loop) {
                v = this.base + (generation - 1) * bias;
                if(v < this.max && this.max > LOWER_LIMIT) {
                    v = this.min - (this.max - v) % (this.min - this.max);
                } else if(v > this.min && this.min < UPPER_LIMIT) {
                    v = this.max + (v - this.min) % (this.min - this.max);
                }
            } else {
                // Without looping this matches nextValue.
                v = this.base - this.bias + rand.nextFloat() * this.bias * 2;
            }
            return v;
        }

        public Range setMax(float max) {
            this.min = max;
            return this;
        }

        public Range setMin(float min) {
            this.max = min;
            return this;
        }

        public Range setBase(float base) {
            this.base = base;
            enabled = true;
            return this;
        }

        public Range setBias(float bias) {
            this.bias = bias;
            return this;
        }

        /**
         * Random spread: each value is picked in value plus or minus variance (same as setBias).
         */
        public Range setVariance(float variance) {
            this.bias = variance;
            return this;
        }

        public Range setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public Range setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Range(float base,float bias,boolean flag,boolean loop) {
            this(LOWER_LIMIT,UPPER_LIMIT,base,bias,flag,loop);
        }

        public Range setValues(float... values) {
            this.values = values;
            enabled = true;
            return this;
        }

        public Range setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Range setEvaluator(TypeEvaluator<Number> evaluator) {
            this.evaluator = evaluator;
            return this;
        }

        /**
         * values, interpolator and evaluator are shared references, so changes to the array
         * contents show in both ranges.
         */
        public void copyFrom(Range other) {
            this.max = other.max;
            this.min = other.min;
            this.base = other.base;
            this.values = other.values;
            this.bias = other.bias;
            this.flag = other.flag;
            this.loop = other.loop;
            this.interpolator = other.interpolator;
            this.evaluator = other.evaluator;
            this.enabled = other.enabled;
        }

        @Override
        public String toString() {
            return "Range{" +
                    "base=" + base +
                    ", values=" + Arrays.toString(values) +
                    ", bias=" + bias +
                    '}';
        }
    }

    public static PositionConfig createPositionConfig() {
        return new PositionConfig();
    }

    public static MotionConfig createMotionConfig() {
        return new MotionConfig();
    }

    /**
     * A config whose ranges are named after the particle tracks they drive (colour, alpha, speed,
     * scale, lifetime).
     */
    public static EditableParticleConfig create() {
        return new EditableParticleConfig();
    }

    /**
     * Base 1000 with no bias; apply uses it as the particle's lifetime in milliseconds.
     */
    public Range alpha = new Range(1000,0);
    /**
     * The wrap bounds 0 and 360 take effect only once loop is set.
     */
    public Range rotation = new Range(0,360,0,0);
    public Range scaleX = new Range(0f);
    public Range scaleY = new Range(new float[]{1.0f,1.0f});
    public Range translateX = new Range(new float[]{1.0f,1.0f});
    public Range translateY = new Range(new float[]{1.0f,1.0f});
    public Range scaleXRange = new Range(new float[]{1.0f,1.0f});
    public Range scaleYRange = new Range(new float[]{1.0f,1.0f});
    public Range colorRange = new Range(new float[]{1.0f,1.0f});

    /**
     * Every range except alpha starts disabled, so applyRange turns the matching tracks off until
     * a setter enables the range again.
     */
    ParticleConfig() {
        rotation.enabled = false;
        scaleX.enabled = false;
        scaleY.enabled = false;
        translateX.enabled = false;
        translateY.enabled = false;
        scaleXRange.enabled = false;
        scaleYRange.enabled = false;
        colorRange.enabled = false;
    }

    public void copyFrom(ParticleConfig other) {
        this.alpha.copyFrom(other.alpha);
        this.rotation.copyFrom(other.rotation);
        this.scaleX.copyFrom(other.scaleX);
        this.scaleY.copyFrom(other.scaleY);
        this.translateX.copyFrom(other.translateX);
        this.translateY.copyFrom(other.translateY);
        this.scaleXRange.copyFrom(other.scaleXRange);
        this.scaleYRange.copyFrom(other.scaleYRange);
        this.colorRange.copyFrom(other.colorRange);
    }

    public void apply(Random rand,Particle p,int generation) {
        // Each config range feeds the track named beside it, e.g. scaleX drives rotationTrack and
        // scaleY drives scaleXTrack.
        applyRange(p.rotationTrack,scaleX,rand);
        applyRange(p.scaleXTrack,scaleY,rand);
        applyRange(p.scaleYTrack,translateX,rand);
        applyRange(p.alphaTrack,translateY,rand);
        applyRange(p.redTrack,scaleXRange,rand);
        applyRange(p.greenTrack,scaleYRange,rand);
        applyRange(p.blueTrack,colorRange,rand);
        // The sampled lifetime is rounded, e.g. base 1000 and bias 0 give durationMillis 1000.
        p.durationMillis = Math.round(alpha.valueAt(rand,generation));
        p.rotation = rotation.valueAt(rand,generation);
    }

    /**
     * Samples keyframes once per call, so each particle gets its own random offsets unless bias is
     * zero.
     */
    protected void applyRange(Particle.KeyframeTrack track,Range r,Random rand) {
        track.enabled = r.enabled;
        track.setKeyframes(r.nextValues(rand));
        track.setInterpolator(r.interpolator,r.evaluator);
    }
}
