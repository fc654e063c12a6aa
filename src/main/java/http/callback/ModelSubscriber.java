/*
 * The RxJava 1 subscriber that SubscriberHolder creates; it forwards one request's outcome to the
 * enclosing HttpCallback. A result sets STATE_SUCCESS and calls onBody then onResponse. An error
 * sets STATE_ERROR, is shown, and is passed to onErrorResult without an ErrorModel. Completion
 * calls onNotSuccess if neither a result nor an error arrived, and both terminal paths
 * unsubscribe.
 */
package http.callback;

import com.dalvatra.lib.log.ILogger;

import rx.Subscriber;

class ModelSubscriber extends Subscriber{

    final HttpCallback.SubscriberHolder owner;

    ModelSubscriber(HttpCallback.SubscriberHolder holder) {
        super();
        this.owner = holder;
    }

    @Override
    public void onNext(Object result) {
        owner.outer.state = HttpCallback.STATE_SUCCESS;
        owner.outer.onBody(result);
        owner.outer.onResponse(result);
    }

    @Override
    public void onCompleted() {
        if (owner.outer.state == HttpCallback.STATE_IDLE) {
            ILogger.getLogger(2).debug("not success and failed callback!");
            owner.outer.onNotSuccess();
        }
        finish();
    }

    @Override
    public void onError(Throwable e) {
        owner.outer.state = HttpCallback.STATE_ERROR;
        HttpCallback.showError(owner.outer, e);
        owner.outer.onErrorResult(null,e);
        finish();
    }

    private void finish() {
        ILogger.getLogger(2).info("subscription done,unsubscribe");
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
