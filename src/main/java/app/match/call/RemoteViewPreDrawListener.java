package app.match.call;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class RemoteViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VoiceCallPresenter owner;

    RemoteViewPreDrawListener(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    /**
     * Records rightHeader bounds before every draw. The animation runs once per non-null
     * rightRectListener value, which is then cleared. Returning true never cancels a draw.
     */
    @Override
    public boolean onPreDraw() {
        owner.rightRect = new Rect(owner.rightHeader.getLeft(),
                owner.rightHeader.getTop(), owner.rightHeader.getRight(), owner.rightHeader.getBottom());
        if (owner.rightRectListener.getValue() != null) {
            owner.setAnimation(false);
            owner.rightRectListener.setValue(null);
        }
        return true;
    }
}
