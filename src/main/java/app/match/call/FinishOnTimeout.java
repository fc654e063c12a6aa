/*
 * Timer callback for finishDelayed: it ignores the tick value and finishes the owner's activity.
 */
package app.match.call;

class FinishOnTimeout implements rx.functions.Action1<Long> {

    final BaseMatchWave owner;

    FinishOnTimeout(BaseMatchWave owner) {
        this.owner = owner;
    }

    @Override
    public void call(Long timeout) {
        owner.activityView.getAlertHelper().finish();
    }
}
