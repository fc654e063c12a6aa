package app.imager.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Forwards Target calls to a wrapped target. Subclasses can override single callbacks, and the
 * wrapped target still does the actual view work.
 */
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
    public void b(SizeReadyCallback cb) {
        target.b(cb);
    }

    @Override
    public void a(SizeReadyCallback cb) {
        return;
    }

    @Override
    public void a(Drawable placeholder) {
        target.a(placeholder);
    }

    @Override
    public void c(@Nullable Drawable errorDrawable) {
        target.c(errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        target.onResourceReady(resource, transition);
    }

    @Override
    public void b(Drawable placeholder) {
        target.b(placeholder);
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
        // The request is stored on the wrapped target, so getRequest() and the wrapped target see
        // the same request.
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
