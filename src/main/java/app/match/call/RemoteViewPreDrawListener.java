package app.match.call;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class RemoteViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VoiceCallPresenter owner;

    RemoteViewPreDrawListener(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    /**
     * Records rightHeaderView bounds before every draw. The animation runs once per non-null
     * rightHeaderPreDraw value, which is then cleared. Returning true never cancels a draw.
     */
    @Override
    public boolean onPreDraw() {
        owner.rightRect = new Rect(owner.rightHeaderView.getLeft(),
                owner.rightHeaderView.getTop(), owner.rightHeaderView.getRight(), owner.rightHeaderView.getBottom());
        if (owner.rightHeaderPreDraw.get() != null) {
            owner.startWave(false);
            owner.rightHeaderPreDraw.set(null);
        }
        return true;
    }
}
