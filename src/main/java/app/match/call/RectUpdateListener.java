/*
 * Copies the header view's bounds into the owner's centerRect on every pre-draw pass. On the first
 * pass where all four edges are nonzero and headerPreDraw is still set, it starts the waves and
 * clears headerPreDraw, so they start once. Returning true lets every draw proceed.
 */
package app.match.call;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class RectUpdateListener implements ViewTreeObserver.OnPreDrawListener {

    final BaseMatchWave owner;

    RectUpdateListener(BaseMatchWave owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        owner.centerRect = new Rect(owner.headerView.getLeft(), owner.headerView.getTop()
                , owner.headerView.getRight(), owner.headerView.getBottom());
        if (owner.centerRect.left == 0
                || owner.centerRect.right == 0
                || owner.centerRect.top == 0
                || owner.centerRect.bottom == 0) {
            return true;
        }
        if (owner.headerPreDraw.get() != null) {
            owner.startWaves();
            owner.headerPreDraw.set(null);
        }
        return true;
    }
}
