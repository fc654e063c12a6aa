/*
 * Size provider that reports the single size fixed when it is built from a builder, whatever
 * position and RecyclerView it is asked about.
 */
package com.dalvatra.lib.widget.decoration;

import androidx.recyclerview.widget.RecyclerView;

class ConstantIntProvider implements AbstractDividerDecoration.SizeProvider {

    final AbstractDividerDecoration.Builder provider;

    final int size;

    ConstantIntProvider(AbstractDividerDecoration.Builder provider, int size) {
        this.provider = provider;
        this.size = size;
    }

    @Override
    public int getSize(int position, RecyclerView parent) {
        return size;
    }
}
