/*
 * A RelativeLayout that is always exactly as tall as it is wide.
 */
package com.dalvatra.lib.fetchpic.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        // getDefaultSize gives the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED. A cell
        // offered 360 px of width therefore measures 360 by 360 whatever height it was offered,
        // and an unspecified width gives 0 by 0.
        int childWidthSize = getMeasuredWidth();
        // The width spec is passed for both axes, so children are laid out within a square.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
