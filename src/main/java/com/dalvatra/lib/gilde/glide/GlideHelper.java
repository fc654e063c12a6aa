/*
 * A static facade over Glide's entry points: cache directories, the Glide singleton, test setup
 * and teardown, and request managers for each kind of lifecycle owner, returned as GlideRequests.
 * Each method forwards to the matching Glide call and adds no logic of its own.
 */
package com.dalvatra.lib.gilde.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {
    /**
     * The private constructor blocks instances, since the class only holds static methods.
     */
    private GlideHelper() { }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // As the annotation says, this may be null when Glide cannot provide the cache directory.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @Nullable
    public static File getDefaultPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static GlideRequests getRequestManagerFromContext(@NonNull Context context) {
        // These casts hold only if every request manager Glide returns is a GlideRequests.
        // Any other type fails with ClassCastException at the call site.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initializeWithGlide(Glide glide) {
        // Deprecated alongside initialize, which builds Glide from a builder instead of taking a
        // ready instance.
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Releases the singleton so a test can set Glide up again.
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull Activity activity) {
        // Requests made through this manager follow the activity's lifecycle.
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull Fragment fragment) {
        // Scopes requests to the fragment, so they stop with it even while its activity lives on.
        return (GlideRequests) Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests getRequestManager(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull View view) {
        // Glide looks up the fragment or activity that holds the view and scopes the requests to
        // it.
        return (GlideRequests) Glide.with(view);
    }
}
