/*
 * Stand-in for overscroll-decor's OverScrollDecoratorHelper (the library is not served): installs
 * an iOS-style bounce. Dragging past the start or end of the content (or, for a static view, in
 * either direction) moves the view by a damped fraction of the drag, and it springs back on
 * release.
 */
package me.everything.android.ui.overscroll;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    public static IOverScrollDecor setUpOverScroll(ScrollView scrollView) {
        return new BounceDecor(scrollView, ORIENTATION_VERTICAL, false);
    }

    /**
     * For views that do not scroll themselves: the whole view bounces.
     */
    public static IOverScrollDecor setUpStaticOverScroll(View view, int orientation) {
        // Any orientation other than ORIENTATION_HORIZONTAL is taken as vertical in this stub,
        // unlike the library, which throws IllegalArgumentException for a value that is neither
        // constant.
        return new BounceDecor(view, orientation, true);
    }

    private static final class BounceDecor implements IOverScrollDecor, View.OnTouchListener {
        private static final float DRAG_RATIO = 0.33f;
        private static final long BOUNCE_BACK_DURATION = 300;

        private final View view;
        private final boolean horizontal;
        private final boolean isStatic;
        private float lastPosition;
        private boolean tracking;
        private boolean overScrolling;

        BounceDecor(View view, int orientation, boolean isStatic) {
            this.view = view;
            this.horizontal = orientation == ORIENTATION_HORIZONTAL;
            this.isStatic = isStatic;
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            view.setOnTouchListener(this);
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void detach() {
            view.setOnTouchListener(null);
            view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            setOffset(0);
        }

        private float position(MotionEvent event) {
            return horizontal ? event.getRawX() : event.getRawY();
        }

        private float getOffset() {
            return horizontal ? view.getTranslationX() : view.getTranslationY();
        }

        private void setOffset(float offset) {
            if (horizontal) {
                view.setTranslationX(offset);
            } else {
                view.setTranslationY(offset);
            }
        }

        private boolean atStart() {
            return isStatic || (horizontal ? !view.canScrollHorizontally(-1) : !view.canScrollVertically(-1));
        }

        private boolean atEnd() {
            return isStatic || (horizontal ? !view.canScrollHorizontally(1) : !view.canScrollVertically(1));
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastPosition = position(event);
                    tracking = true;
                    overScrolling = false;
                    return isStatic;
                case MotionEvent.ACTION_MOVE: {
                    if (!tracking) {
                        lastPosition = position(event);
                        tracking = true;
                    }
                    float current = position(event);
                    float delta = current - lastPosition;
                    lastPosition = current;
                    float offset = getOffset();
                    boolean pullingStart = (offset > 0) || (offset == 0 && delta > 0 && atStart());
                    boolean pullingEnd = (offset < 0) || (offset == 0 && delta < 0 && atEnd());
                    if (pullingStart || pullingEnd) {
                        float next = offset + delta * DRAG_RATIO;
                        // Do not cross back over the rest position within one move.
                        if ((pullingStart && next < 0) || (pullingEnd && next > 0)) {
                            next = 0;
                        }
                        setOffset(next);
                        overScrolling = next != 0;
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    if (getOffset() != 0) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                                horizontal ? "translationX" : "translationY", 0f);
                        animator.setDuration(BOUNCE_BACK_DURATION);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.start();
                    }
                    boolean consumed = overScrolling;
                    overScrolling = false;
                    return consumed;
                default:
                    return false;
            }
        }
    }
}
