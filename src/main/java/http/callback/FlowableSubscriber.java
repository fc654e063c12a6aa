/*
 * The Reactive Streams counterpart of ModelSubscriber, used for FlowableHolder requests. It
 * requests a single item on subscribe, so at most one result reaches the callback, which sets
 * STATE_SUCCESS and calls onBody then onResponse. Errors set STATE_ERROR, go through showError,
 * then reach onErrorResult without an ErrorModel. Completion while the state is still STATE_IDLE
 * calls onNotSuccess. Both terminal paths cancel the subscription and clear it from the holder.
 */
package http.callback;

import com.dalvatra.lib.log.ILogger;

import org.reactivestreams.Subscription;

class FlowableSubscriber implements org.reactivestreams.Subscriber {
    final HttpCallback.FlowableHolder holder;

    FlowableSubscriber(HttpCallback.FlowableHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Subscription s) {
        holder.subscription = s;
        holder.subscription.request(1);
    }

    @Override
    public void onNext(Object result) {
        holder.outer.state = HttpCallback.STATE_SUCCESS;
        holder.outer.onBody(result);
        holder.outer.onResponse(result);
    }

    @Override
    public void onError(Throwable e) {
        holder.outer.state = HttpCallback.STATE_ERROR;
        HttpCallback.showError(holder.outer, e);
        holder.outer.onErrorResult(null,e);
        cancel();
    }

    @Override
    public void onComplete() {
        if (holder.outer.state == HttpCallback.STATE_IDLE) {
            ILogger.getLogger(2).debug("not success and failed callback!");
            holder.outer.onNotSuccess();
        }
        cancel();
    }

    private void cancel() {
        ILogger.getLogger(2).info("subscription done,cancel");
        holder.subscription.cancel();
        holder.subscription = null;
    }
}
