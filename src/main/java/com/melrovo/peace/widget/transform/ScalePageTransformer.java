/*
 * Page transformer that shrinks and fades pages by their distance from the centre. It shifts the
 * position down by one, then scales visible pages linearly from 1 to 2/3 and fades them from 1 to
 * 0.7. Pages more than one page away snap to the minimum, except the page whose R.id.tag index
 * equals currentPosition.
 */
package com.melrovo.peace.widget.transform;

import android.view.View;

import com.melrovo.peace.R;
import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.66666667f;
    public static final float MIN_ALPHA = 0.7f;
    private int currentPosition;

    @Override
    public void transformPage(View view, float position) {
        // The tag must hold an Integer; a missing tag unboxes null and throws.
        int viewPosition = (int) view.getTag(R.id.tag);
        // For example, an incoming 1.5 becomes 0.5, which gives a scale of about 0.83 and an alpha
        // of 0.85.
        position -= 1;
        if (position < -1) {
            // This page is way off-screen to the left.
            if (viewPosition != currentPosition) {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            }
        } else if (position <= 1) { // a page is visible
            // Skipped only when position, the view's index and currentPosition are all 0.
            if (position != viewPosition || viewPosition != currentPosition || currentPosition != 0) {
                view.setScaleX(1 - 0.3333333f * Math.abs(position));
                view.setScaleY(1 - 0.3333333f * Math.abs(position));
                view.setAlpha(1 - 0.3f * Math.abs(position));
            }
        } else {
            // This page is way off-screen to the right.
            if (viewPosition != currentPosition) {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            }
        }
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

}
