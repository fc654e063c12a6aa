package app.match.call;

/**
 * Finishes the activity when the delay fires. The emitted value is ignored.
 */
class FinishOnTimeout implements m.d.b_2<Long> {

    final BaseMatchWave owner;

    FinishOnTimeout(BaseMatchWave owner) {
        this.owner = owner;
    }

    @Override
    public void call(Long timeout) {
        owner.activityView.getActivity().finish();
    }
}
