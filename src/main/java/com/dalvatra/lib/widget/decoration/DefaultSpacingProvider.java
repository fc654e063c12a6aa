/*
 * Size provider that returns 2 for every position and parent, giving one uniform size whatever the
 * item or list.
 */
package com.dalvatra.lib.widget.decoration;

import androidx.recyclerview.widget.RecyclerView;

class DefaultSpacingProvider implements AbstractDividerDecoration.SizeProvider {

    final AbstractDividerDecoration decoration;

    DefaultSpacingProvider(AbstractDividerDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public int getSize(int position, RecyclerView parent) {
        return 2;
    }

}
