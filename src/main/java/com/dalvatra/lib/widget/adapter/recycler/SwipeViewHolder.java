/*
 * Holder for rows whose front view can be dragged sideways to reveal a view behind it. Each rebind
 * snaps the front view back to its resting offset, and resetTranslation can also slide it back
 * with a short animation.
 */
package com.dalvatra.lib.widget.adapter.recycler;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ListenerUtil;

import com.melrovo.peace.R;
import app.ui.base.PageLifecycle;

import com.dalvatra.lib.interfaces.ItemModel;

import java.util.List;

public abstract class SwipeViewHolder<T extends ItemModel, VM extends PageLifecycle, VB extends ViewDataBinding>
        extends BindingViewHolder<T, VM, VB> {
    public final View dragView;  // view that is dragged or swiped
    public final View swipeView; // view shown by swiping

    public SwipeViewHolder(View rootView, View dragView, View swipeView) {
        super(rootView);
        this.dragView = dragView;
        this.swipeView = swipeView;
    }

    @Override
    public void bindItem(List<T> list, int position) {
        super.bindItem(list, position);
        // A recycled holder may still carry a swiped offset from an earlier row; clearing it
        // without animation shows the new row at rest at once.
        resetTranslation(false);
    }

    public void resetTranslation(boolean animate) {
        // Nothing is done when the view is already at rest.
        if (dragView.getTranslationX() != 0) {
            if (animate) {
                animateTranslationReset(dragView);
            } else {
                dragView.setTranslationX(0);
            }
        }
    }

    private void animateTranslationReset(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0);
        // The view moves back over 200 ms at a constant rate.
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());

        // trackListener stores the new animator in the view's tags under R.id.animator and returns
        // the animator stored there before, if any.
        ObjectAnimator previous = ListenerUtil.trackListener(view, animator, R.id.animator);
        // cancel the previous animation if exists
        if (previous != null) {
            // Listeners are removed before cancel so the old animator's end callbacks don't run
            // after it has been replaced.
            previous.removeAllListeners();
            previous.cancel();
        }

        animator.start();
    }
}
