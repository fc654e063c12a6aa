/*
 * Drawable provider that keeps a builder and one drawable and returns that same drawable for every
 * position and parent, so every divider it serves gets one fixed drawable.
 */
package com.dalvatra.lib.widget.decoration;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

class BuilderDrawableProvider implements AbstractDividerDecoration.DrawableProvider {

    final AbstractDividerDecoration.Builder provider;

    final Drawable drawable;


    BuilderDrawableProvider(AbstractDividerDecoration.Builder provider, Drawable drawable) {
        this.provider = provider;
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable(int position, RecyclerView parent) {
        return drawable;
    }
}
