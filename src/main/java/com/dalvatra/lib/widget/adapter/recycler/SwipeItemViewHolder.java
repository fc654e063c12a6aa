/*
 * Holder for rows whose content view sits over a delete view and can be slid sideways. After each
 * bind the content view goes back to zero horizontal offset. setMenuOpen also ends at zero offset,
 * either at once or through a short animation that replaces any animator still tracked on that
 * view.
 */
package com.dalvatra.lib.widget.adapter.recycler;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ListenerUtil;

import com.dalvatra.lib.interfaces.ItemModel;

import com.melrovo.peace.R;
import app.ui.base.PageLifecycle;

import java.util.List;

public abstract class SwipeItemViewHolder<T extends ItemModel, VM extends PageLifecycle, VB extends ViewDataBinding> extends BaseItemViewHolder<T, VM, VB> {
    public final View contentView;
    public final View deleteView;

    public SwipeItemViewHolder(View itemView, View contentView, View deleteView) {
        super(itemView);
        this.contentView = contentView;
        this.deleteView = deleteView;
    }

    @Override
    public void bind(List<T> items, int position) {
        super.bind(items, position);
        // A recycled holder may keep a swipe offset from an earlier row, so the offset is cleared
        // at once after binding.
        setMenuOpen(false);
    }

    public void setMenuOpen(boolean open) {
        // Already at zero offset, so neither the animation nor the reset is needed.
        if (contentView.getTranslationX() == 0) {
            return;
        }
        if (open) {
            resetTranslation(contentView);
        } else {
            contentView.setTranslationX(0f);
        }
    }

    private void resetTranslation(final View v) {
        // With one value, ObjectAnimator animates translationX from its current value down to 0f.
        ObjectAnimator translation = ObjectAnimator.ofFloat(v, "translationX",
                0f);
        translation.setDuration(200);
        translation.setInterpolator(new LinearInterpolator());
        // cancel the animator previously tracked on this view
        ObjectAnimator added = ListenerUtil.trackListener(v,
                translation, R.id.animator);
        if (added != null) {
            added.removeAllListeners();
            added.cancel();
        }
        // The new animator starts only after any earlier one on this view has been stripped of
        // listeners and cancelled, so two slides never run at once.
        translation.start();

    }


}
