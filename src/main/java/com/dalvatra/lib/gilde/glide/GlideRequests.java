package com.dalvatra.lib.gilde.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose overrides return GlideRequest and GlideRequests, so callers keep these
 * subtypes through a chain.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every typed request this manager creates comes from here. The casts in the overrides below
     * hold only while the superclass builds its typed requests through this method.
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(d, this, resourceClass, e);
    }

    /**
     * Holds this manager's monitor for the call. Returns this rather than the superclass result,
     * so chains stay typed as GlideRequests.
     */
    @NonNull
    @Override
    public synchronized GlideRequests a(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        super.a(requestOptions);
        return this;
    }

    @NonNull
    @Override
    public synchronized GlideRequests b(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        super.b(requestOptions);
        return this;
    }

    @NonNull
    @Override
    public GlideRequests a(RequestListener<Object> listener) {
        super.a(listener);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> b() {
        return (GlideRequest<Bitmap>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> e() {
        return (GlideRequest<GifDrawable>) super.e();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> c() {
        return (GlideRequest<Drawable>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.a(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> d(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.d(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.a(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable File file) {
        return (GlideRequest<Drawable>) super.a(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable @RawRes @androidx.annotation.DrawableRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.a(resourceId);
    }

    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.a(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> f() {
        return (GlideRequest<File>) super.f();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> b(@Nullable Object model) {
        return (GlideRequest<File>) super.b(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> d() {
        return (GlideRequest<File>) super.d();
    }

    /**
     * toSet is passed on unchanged only when it is already a GlideOptions. Any other
     * RequestOptions is first applied to a fresh GlideOptions, so the caller's own object is not
     * handed to super.
     */
    @Override
    protected void c(@NonNull com.bumptech.glide.request.RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.c(toSet);
        } else {
            super.c(new GlideOptions().a(toSet));
        }
    }
}
