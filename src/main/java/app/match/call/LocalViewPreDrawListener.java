package app.match.call;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class LocalViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VoiceCallPresenter owner;

    LocalViewPreDrawListener(VoiceCallPresenter owner) {

        this.owner = owner;
    }

    /**
     * Records leftHeader bounds before every draw. The animation runs once per non-null
     * leftRectListener value, which is then cleared. Returning true never cancels a draw.
     */
    @Override
    public boolean onPreDraw() {
        owner.leftRect = new Rect(owner.leftHeader.getLeft(),
                owner.leftHeader.getTop(), owner.leftHeader.getRight(), owner.leftHeader.getBottom());
        if (owner.leftRectListener.getValue() != null) {
            owner.setAnimation(true);
            owner.leftRectListener.setValue(null);
        }
        return true;
    }
}
