package com.melrovo.peace.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final CommonTabLayoutFixed tabLayout;

    TabClickListener(CommonTabLayoutFixed commonTabLayout) {
        this.tabLayout = commonTabLayout;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer tab index; a null tag throws NullPointerException.
        int position = ((Integer) v.getTag()).intValue();
        // On a new tab, switch first and then call onTabSelect. On the current tab, only
        // onTabReselect is called.
        if (this.tabLayout.currentTab != position) {
            this.tabLayout.setCurrentTab(position);
            if (this.tabLayout.tabSelectListener != null) {
                this.tabLayout.tabSelectListener.onTabSelect(position);
            }
        } else if (this.tabLayout.tabSelectListener != null) {
            this.tabLayout.tabSelectListener.onTabReselect(position);
        }
    }
}
