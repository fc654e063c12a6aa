/*
 * Target that forwards Glide's size, lifecycle, load and request calls to a wrapped target, so a
 * subclass can add behaviour around chosen callbacks and leave the rest to the wrapped one. The
 * request is stored on the wrapped target, and getRequest reads it back from there.
 */
package app.imager.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class DelegatingTarget<Z> implements Target<Z> {
    @NonNull
    protected final Target<? super Z> target;

    public DelegatingTarget(@NonNull Target<? super Z> target) {
        this.target = target;
    }

    @NonNull
    public Target<? super Z> getTarget() {
        return target;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        target.getSize(cb);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        return;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        target.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        target.onLoadFailed(errorDrawable);
    }

    /**
     * The cast is needed because the transition, typed for Z, cannot be passed through the
     * wildcard type of the wrapped target; the constructor's bound means the resource itself fits
     * that target.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        ((Target<Z>) target).onResourceReady(resource, transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        target.onLoadCleared(placeholder);
    }

    @Override
    public Request getRequest() {
        return target.getRequest();
    }

    /**
     * Sets a request currently associated with this target.
     *
     * @param request A request.
     */
    @Override
    public void setRequest(Request request) {
        target.setRequest(request);
    }

    @Override
    public void onStart() {
        target.onStart();
    }

    @Override
    public void onStop() {
        target.onStop();
    }

    @Override
    public void onDestroy() {
        target.onDestroy();
    }
}
