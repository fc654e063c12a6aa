package com.dalvatra.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small badge (a dot, or a short text such as an unread count) pinned to the top-right corner
 * of a target view. On first show the target is wrapped in a FrameLayout that takes over its
 * place and layout params, and the badge is laid over it; a target carries one badge at a time.
 */
public class BadgeView extends TextView {
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#FF4444");
    private static final int DOT_SIZE_DP = 8;
    private static final long FADE_DURATION = 200;

    private final View target;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(DEFAULT_BADGE_COLOR);
        setBackground(dot);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    /**
     * Replaces the default red dot.
     */
    public void setMyBackgroundDrawble(Drawable drawable) {
        setBackground(drawable);
    }

    public View getTarget() {
        return target;
    }

    public void show(boolean animate) {
        attachToTarget();
        if (animate) {
            Animation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(FADE_DURATION);
            startAnimation(fadeIn);
        }
        setVisibility(View.VISIBLE);
    }

    public void hide(boolean animate) {
        if (animate && getVisibility() == View.VISIBLE) {
            Animation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(FADE_DURATION);
            startAnimation(fadeOut);
        }
        setVisibility(View.GONE);
    }

    private void attachToTarget() {
        if (getParent() != null) {
            // Shown again: laid out anew below, so a dot that has since been given a text fits it.
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup container;
        if (target.getParent() instanceof BadgeContainer) {
            container = (ViewGroup) target.getParent();
            // One badge per target: drop the badges of earlier calls.
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                if (container.getChildAt(i) instanceof BadgeView) {
                    container.removeViewAt(i);
                }
            }
        } else {
            ViewGroup parent = (ViewGroup) target.getParent();
            if (parent == null) {
                return;
            }
            container = new BadgeContainer(getContext());
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        FrameLayout.LayoutParams badgeParams;
        if (getText() == null || getText().length() == 0) {
            int dot = (int) (DOT_SIZE_DP * getResources().getDisplayMetrics().density);
            badgeParams = new FrameLayout.LayoutParams(dot, dot);
        } else {
            badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        badgeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        container.addView(this, badgeParams);
    }

    /**
     * The frame put in the target's place; marks a target that is already wrapped.
     */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
