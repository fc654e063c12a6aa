/*
 * Watches a popup's parent view and, when that view leaves its window, calls the popup's
 * onDetached for cleanup; attaching does nothing.
 */
package d.h.a.popup;

import android.view.View;

class AttachStateListener implements View.OnAttachStateChangeListener {
    final BasePopup owner;

    AttachStateListener(BasePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        owner.onDetached();
    }
}
