/*
 * Draw check that answers false for every position and parent, so shouldDraw never allows drawing
 * at any item it is asked about.
 */
package com.dalvatra.lib.widget.decoration;

import androidx.recyclerview.widget.RecyclerView;

class FalseBooleanProvider implements AbstractDividerDecoration.BooleanProvider {

    final AbstractDividerDecoration.Builder checker;

    FalseBooleanProvider(AbstractDividerDecoration.Builder checker) {
        this.checker = checker;
    }

    @Override
    public boolean shouldDraw(int position, RecyclerView parent) {
        return false;
    }
}
