package com.melrovo.peace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * CommonTabLayout whose tabs are clicked through {@link TabClickListener}: a click on a new tab
 * switches to it and reports onTabSelect, a click on the current tab reports onTabReselect.
 */
public class CommonTabLayoutFixed extends CommonTabLayout {

    int currentTab;

    OnTabSelectListener tabSelectListener;

    public CommonTabLayoutFixed(Context context) {
        super(context);
    }

    public CommonTabLayoutFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTabLayoutFixed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The tabs sit in the layout's first child; each one is tagged with its index.
        ViewGroup tabsContainer = (ViewGroup) getChildAt(0);
        TabClickListener clickListener = new TabClickListener(this);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tabView = tabsContainer.getChildAt(i);
            tabView.setTag(i);
            tabView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        super.setCurrentTab(currentTab);
    }

    @Override
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
        super.setOnTabSelectListener(listener);
    }
}
