/*
 * A RequestOptions subtype whose overrides call the base method and cast the result back, so
 * chained calls keep returning GlideRequestOptions. Each static with* method starts a new instance
 * and applies one setting. The get*Options methods instead build one shared instance per setting
 * on first use, put it in autoClone mode and keep it in a static field. Because of autoClone, a
 * caller who chains further changes onto a shared instance gets a copy, and the cached object
 * stays as it was.
 */
package com.dalvatra.lib.gilde.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Cache for getOnlyRetrieveFromCacheOptions. Like the five fields below it, it is null until
     * the first call of its getter.
     */
    private static GlideRequestOptions onlyRetrieveOptions;

    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions dontAnimateOptions;
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions skipMemoryOptions;
    private static GlideRequestOptions dontTransformOptions;

    /**
     * Returns the same object on every call after the first. It turns off the transition normally
     * used when the image is shown.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getDontAnimateOptions() {
        if (dontAnimateOptions == null) {
            // autoClone() is applied before the instance is cached, so the shared object is stored in
            // that state.
            dontAnimateOptions = new GlideRequestOptions().dontAnimate().autoClone();
        }
        return dontAnimateOptions;
    }

    /**
     * Shared instance that scales the image to fill the target and crops whatever overflows.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getCenterCropOptions() {
        if (centerCropOptions == null) {
            centerCropOptions = new GlideRequestOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    /**
     * Shared instance that scales the image to fit inside the target, keeping its aspect ratio,
     * without cropping.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getFitCenterOptions() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideRequestOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    /**
     * Shared instance that loads only from the memory or disk cache. A miss ends the load in
     * failure instead of fetching from the source.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getOnlyRetrieveFromCacheOptions() {
        if (onlyRetrieveOptions == null) {
            onlyRetrieveOptions = new GlideRequestOptions().onlyRetrieveFromCache(true).autoClone();
        }
        return onlyRetrieveOptions;
    }

    /**
     * Shared instance that drops every transformation set so far, including the scale types.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getDontTransformOptions() {
        if (dontTransformOptions == null) {
            dontTransformOptions = new GlideRequestOptions().dontTransform().autoClone();
        }
        return dontTransformOptions;
    }

    /**
     * Shared instance whose loads neither read nor write the memory cache. The disk cache is
     * unaffected.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getSkipMemoryCacheOptions() {
        if (skipMemoryOptions == null) {
            skipMemoryOptions = new GlideRequestOptions().skipMemoryCache(true).autoClone();
        }
        return skipMemoryOptions;
    }

    /**
     * The value goes to override(int), which uses it for width and height alike, so 200 requests a
     * 200 by 200 load.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withSizeOverride(int resId) {
        return new GlideRequestOptions().override(resId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderRes(@DrawableRes int resId) {
        return new GlideRequestOptions().placeholder(resId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTimeout(@IntRange(from = 0) int timeout) {
        // Glide applies this timeout, in milliseconds, to the reads and writes of HTTP loads.
        return new GlideRequestOptions().timeout(timeout);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withQuality(@IntRange(from = 0, to = 100) int quality) {
        // Quality from 0 to 100 used when bitmaps are encoded as JPEG or WEBP. PNG is lossless and
        // ignores it.
        return new GlideRequestOptions().encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFallbackRes(@DrawableRes int fallbackRes) {
        // The fallback drawable shows when the model is null. The error drawable, by contrast,
        // shows when a load fails.
        return new GlideRequestOptions().fallback(fallbackRes);
    }

    @Override
    @NonNull
    public GlideRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return new GlideRequestOptions().placeholder(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorDrawable(@Nullable Drawable drawable) {
        return new GlideRequestOptions().error(drawable);
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        // The cast holds because the base clone starts from Object.clone, which keeps the runtime
        // class.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // A new object per call, with the flag passed straight to onlyRetrieveFromCache(boolean).
        return new GlideRequestOptions().onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions timeout(@IntRange(from = 0) int timeout) {
        return (GlideRequestOptions) super.timeout(timeout);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withBitmapTransformation(@NonNull Transformation<Bitmap> bitmapTransformation) {
        return new GlideRequestOptions().transform(bitmapTransformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions placeholder(@DrawableRes int placeholderRes) {
        return (GlideRequestOptions) super.placeholder(placeholderRes);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions disallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fallback(@DrawableRes int resId) {
        return (GlideRequestOptions) super.fallback(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The multiplier scales the target size before decoding: 0.5 on a 200 by 300 target loads
        // at 100 by 150.
        return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new GlideRequestOptions().diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPriority(@NonNull Priority priority) {
        return new GlideRequestOptions().priority(priority);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideSize(int width, int height) {
        // Fixes the size in pixels regardless of the target view. Target.SIZE_ORIGINAL for either
        // value keeps that source dimension.
        return new GlideRequestOptions().override(width, height);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSignature(@NonNull com.bumptech.glide.load.Key signature) {
        // The key is mixed into the cache key, so changing it makes Glide load the same model
        // again instead of reusing cached data.
        return new GlideRequestOptions().signature(signature);
    }

    @NonNull
    @CheckResult
    public static <T> GlideRequestOptions withOption(
            @NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // Sets one typed option. The type parameter ties the value to the option's declared type
        // at compile time.
        return new GlideRequestOptions().set(option, value);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeType(@NonNull Class<?> clazz) {
        return new GlideRequestOptions().decode(clazz);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new GlideRequestOptions().format(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withVideoFrameMicros(@IntRange(from = 0) long frameTimeMicros) {
        // Time of the video frame to decode, in microseconds, so 2000000 picks the frame at 2
        // seconds.
        return new GlideRequestOptions().frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDownsampleStrategy(@NonNull DownsampleStrategy strategy) {
        // The strategy decides how far Glide shrinks the source while decoding, before any
        // transformation runs.
        return new GlideRequestOptions().downsample(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new GlideRequestOptions().encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fallback(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions error(@DrawableRes int resId) {
        return (GlideRequestOptions) super.error(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions transform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Deprecated
    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions error(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        // Theme used to resolve resource ids such as placeholder and error drawables.
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions override(int width, int height) {
        // Sets width and height separately, unlike override(int), which uses one value for both.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions set(
            @NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions decode(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @SafeVarargs
    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions optionalTransform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Copies onto this object only the options that the argument has explicitly set, and
        // leaves the rest unchanged.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    @NonNull
    public GlideRequestOptions autoClone() {
        // Locks this object so that later changes return modified copies. The cached get*Options
        // instances rely on this.
        return (GlideRequestOptions) super.autoClone();
    }
}
