/*
 * Stand-in for FlycoTabLayout's CommonTabLayout (the library is not served): a row of tabs, each
 * an icon over a title with an unread badge in its top-right corner. A click on a tab makes it
 * current and reports onTabSelect (or onTabReselect when it already was); the current tab shows
 * its selected icon and colour and is underlined. The tabs sit in this layout's first child.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.a.a_2;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * Builds one equal-width tab per entity into a horizontal container and keeps each tab's icon,
 * title and badge in a parallel list with the same index. Every selection change restyles all
 * tabs, and dispatchDraw paints an underline beneath the current one. Unlike the library, which
 * reads its tl_ styling attributes from the AttributeSet, this stub ignores attrs, so colours,
 * text size and indicator are fixed.
 */
public class CommonTabLayout extends FrameLayout {
    private static final int TEXT_SELECT_COLOR = Color.parseColor("#ffffff");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#AAffffff");

    private final LinearLayout tabsContainer;
    private final ArrayList<a_2> tabEntities = new ArrayList<>();
    private final ArrayList<TabViews> tabViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(TEXT_SELECT_COLOR);
    }

    /**
     * @param tabEntities the tabs, left to right; must not be empty
     */
    public void setTabData(ArrayList<? extends a_2> tabEntities) {
        if (tabEntities == null || tabEntities.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tab views from the tab data.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabViews.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            View tabView = createTabView(tabEntities.get(i));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabSelection(currentTab);
    }

    private View createTabView(a_2 entity) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(context);
        content.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        title.setText(entity.b());
        title.setVisibility(entity.b() == null || entity.b().length() == 0 ? GONE : VISIBLE);
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        MsgView msg = new MsgView(context);
        msg.setVisibility(GONE);
        LayoutParams msgParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (16 * density), Gravity.TOP | Gravity.END);
        msgParams.topMargin = (int) (4 * density);
        msgParams.rightMargin = (int) (4 * density);
        tab.addView(msg, msgParams);

        tabViews.add(new TabViews(icon, title, msg));
        return tab;
    }

    private static final class TabViews {
        final ImageView icon;
        final TextView title;
        final MsgView msg;

        TabViews(ImageView icon, TextView title, MsgView msg) {
            this.icon = icon;
            this.title = title;
            this.msg = msg;
        }
    }

    private TabViews getTabViews(int position) {
        if (position < 0 || position >= tabViews.size()) {
            return null;
        }
        return tabViews.get(position);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == position;
            TabViews views = getTabViews(i);
            a_2 entity = tabEntities.get(i);
            tabsContainer.getChildAt(i).setSelected(selected);
            views.title.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            int iconRes = selected ? entity.a() : entity.c();
            if (iconRes != 0) {
                views.icon.setImageResource(iconRes);
                views.icon.setVisibility(VISIBLE);
            } else {
                views.icon.setVisibility(GONE);
            }
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows num on the badge of the tab at position; 0 shows a plain dot.
     */
    public void showMsg(int position, int num) {
        TabViews views = getTabViews(position);
        if (views == null) {
            return;
        }
        ViewGroup.LayoutParams params = views.msg.getLayoutParams();
        if (num <= 0) {
            views.msg.setText("");
            params.width = (int) (8 * density);
            params.height = (int) (8 * density);
        } else {
            views.msg.setText(num > 99 ? "99+" : String.valueOf(num));
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = (int) (16 * density);
        }
        views.msg.setLayoutParams(params);
        views.msg.setVisibility(VISIBLE);
    }

    public void showDot(int position) {
        showMsg(position, 0);
    }

    public void hideMsg(int position) {
        TabViews views = getTabViews(position);
        if (views != null) {
            views.msg.setVisibility(GONE);
        }
    }

    public MsgView getMsgView(int position) {
        TabViews views = getTabViews(position);
        return views == null ? null : views.msg;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Underline of the current tab.
        if (currentTab >= 0 && currentTab < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(currentTab);
            float height = 2 * density;
            float inset = tab.getWidth() / 4f;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - height,
                    tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }
}
