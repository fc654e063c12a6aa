/*
 * Drawable provider tied to a decoration that returns the one drawable it was given for any
 * position and parent; if it was given null, it returns null.
 */
package com.dalvatra.lib.widget.decoration;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

class ConstantDrawableProvider implements AbstractDividerDecoration.DrawableProvider {

    final AbstractDividerDecoration decoration;

    final Drawable drawable;

    ConstantDrawableProvider(AbstractDividerDecoration decoration, Drawable drawable) {
        this.decoration = decoration;
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable(int position, RecyclerView parent) {
        return drawable;
    }
}
