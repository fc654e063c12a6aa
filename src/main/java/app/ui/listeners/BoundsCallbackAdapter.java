/*
 * Adapts EditTextBindings.TouchInterceptor to a BoundsListener by adding the sourceId fixed at
 * construction in front and passing x, y and bounds through unchanged.
 */
package app.ui.listeners;

import android.graphics.RectF;

import app.binding.adapters.EditTextBindings;

public final class BoundsCallbackAdapter implements EditTextBindings.TouchInterceptor {

    final BoundsListener listener;
    final int sourceId;

    public BoundsCallbackAdapter(BoundsListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean intercept(float x, float y, RectF bounds) {
        // The listener's boolean is returned unchanged, so the listener alone decides the
        // intercept result.
        return listener.onBoundsChanged(sourceId, x, y, bounds);
    }

    public interface BoundsListener {
        boolean onBoundsChanged(int sourceId, float x, float y, RectF bounds);
    }
}
