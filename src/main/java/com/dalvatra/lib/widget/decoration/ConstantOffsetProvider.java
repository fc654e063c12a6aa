/*
 * Offset provider that gives each position in any RecyclerView the single offset it was
 * constructed with; the position and parent it receives do not change the result.
 */
package com.dalvatra.lib.widget.decoration;

import androidx.recyclerview.widget.RecyclerView;

class ConstantOffsetProvider implements AbstractDividerDecoration.OffsetProvider {

    final AbstractDividerDecoration.Builder provider;

    final int offset;

    ConstantOffsetProvider(AbstractDividerDecoration.Builder provider, int offset) {
        this.provider = provider;
        this.offset = offset;
    }

    @Override
    public int getOffset(int position, RecyclerView parent) {
        return offset;
    }

}
