/*
 * Tracks one touch gesture at a time and reports a horizontal slide when the finger lifts.
 * ACTION_DOWN records the start, each ACTION_MOVE updates the direction and rechecks the distance
 * limits against that start, and ACTION_UP calls the listener only if the latest check passed.
 */
package app.feature;

import android.view.MotionEvent;

/**
 * 探测触摸事件中的手势动作：方向左，或右，或来回，或没有
 */
public class SlideDetector {

    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_LEFT = -1;
    public static final int DIRECTION_RIGHT = 1;
    public static final int DIRECTION_BOTH = 2;

    /**
     * x方向上的最小移动距离与y方向上的最大移动距离，用以判定一个滑动动作
     */
    private final float minMoveX;
    private final float maxMoveY;
    private SlideListener listener;

    private float downX = -1;
    private float downY = -1;
    private float currentX = -1;
    private float currentY = -1;
    private int direction;
    private boolean slideAccepted;
    private boolean tracking;

    public SlideDetector(float minMoveX, float maxMoveY, SlideListener listener) {
        this.minMoveX = minMoveX;
        this.maxMoveY = maxMoveY;
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                direction = DIRECTION_NONE;
                tracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    // lastX is read only once a direction exists, by which time an earlier move
                    // has set currentX, so the -1 left by reset is never compared.
                    final float lastX = currentX;
                    currentX = event.getX();
                    currentY = event.getY();

                    // Down at x=100 then a move to 80 sets LEFT; a later move to 90 goes right
                    // from 80 and turns it into BOTH, which stays. A move exactly at downX leaves
                    // NONE.
                    if (direction == DIRECTION_NONE) {
                        if (currentX < downX) {
                            direction = DIRECTION_LEFT;
                        } else if (currentX > downX) {
                            direction = DIRECTION_RIGHT;
                        }
                    } else if (direction != DIRECTION_BOTH) {
                        if ((direction == DIRECTION_LEFT && (lastX < currentX))
                                || (direction == DIRECTION_RIGHT && (lastX > currentX))
                                ) {
                            direction = DIRECTION_BOTH;
                        }
                    }

                    // Recomputed from the start point on every move, so the last position decides:
                    // with minMoveX 50 and maxMoveY 30, down (100,100) then (40,110) is accepted,
                    // but drifting back to (70,110) withdraws it.
                    slideAccepted = (Math.abs(currentY - downY) <= maxMoveY)
                            && (Math.abs(currentX - downX) >= minMoveX);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    if (slideAccepted && listener != null) {
                        listener.onSlide(direction);
                    }
                    reset();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the gesture without calling the listener.
                reset();
                break;
        }
    }

    private void reset() {
        direction = DIRECTION_NONE;
        slideAccepted = false;
        tracking = false;
        downX = downY = currentX = currentY = -1;
    }

    public interface SlideListener {
        void onSlide(int direction);
    }

}
