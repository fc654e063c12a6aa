package app.match.call;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class LocalViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VoiceCallPresenter owner;

    LocalViewPreDrawListener(VoiceCallPresenter owner) {

        this.owner = owner;
    }

    /**
     * Records leftHeaderView bounds before every draw. The animation runs once per non-null
     * leftHeaderPreDraw value, which is then cleared. Returning true never cancels a draw.
     */
    @Override
    public boolean onPreDraw() {
        owner.leftRect = new Rect(owner.leftHeaderView.getLeft(),
                owner.leftHeaderView.getTop(), owner.leftHeaderView.getRight(), owner.leftHeaderView.getBottom());
        if (owner.leftHeaderPreDraw.get() != null) {
            owner.startWave(true);
            owner.leftHeaderPreDraw.set(null);
        }
        return true;
    }
}
