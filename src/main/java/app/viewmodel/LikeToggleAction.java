/*
 * Flips the owner's liked flag, moves the count by one in the matching direction, and sets
 * iconState to 1 when liked and 2 otherwise.
 */
package app.viewmodel;

import rx.functions.Action1;

/**
 * Toggle like button<br/>
 * and notify the subscriber of the new state
 */
class LikeToggleAction implements Action1<Void> {

    final LikeViewModel owner;

    LikeToggleAction(LikeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void param) {
        int likeCount = owner.likeCount.get();
        boolean liked = owner.liked.get();
        if (liked) {
            // For example, a liked button with count 5 becomes unliked with count 4 and emits
            // STATE_UNLIKED; without a subscriber the state still changes but nothing is emitted.
            owner.likeCount.set(--likeCount);
            owner.liked.set(false);
            if (owner.subscriber != null) {
                owner.subscriber.onNext(LikeViewModel.STATE_UNLIKED);
            }
        } else {
            owner.likeCount.set(++likeCount);
            owner.liked.set(true);
            if (owner.subscriber != null) {
                owner.subscriber.onNext(LikeViewModel.STATE_LIKED);
            }
        }
        owner.iconState.set(owner.liked.get() ? 1 : 2);
    }
}
