/*
 * Click listener for the menu views of an e_2: it takes the menu item from the clicked view and
 * passes it, with the e_2's B field and flag 0, to performItemAction on its C field.
 */
package com.google.android.material.bottomnavigation;

import android.view.MenuItem;
import android.view.View;

class d_2 implements View.OnClickListener {
    final e_2 a;

    d_2(e_2 menuView) {
        this.a = menuView;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a b_2, or this cast throws ClassCastException.
        MenuItem item = ((b_2) view).getItemData();
        // The item is checked only when C.performItemAction returns false.
        if (!this.a.C.performItemAction(item, this.a.B, 0)) {
            item.setChecked(true);
        }
    }
}
