/*
 * An editor-action listener installed for one subscriber. The owner's handler decides whether an
 * action id counts, and only counted ids are emitted.
 */
package app.rx.bindings;

import android.view.KeyEvent;
import android.widget.TextView;

import rx.Subscriber;

class EditorActionListener implements TextView.OnEditorActionListener {
    final EditorActionOnSubscribe owner;
    final Subscriber subscriber;

    EditorActionListener(EditorActionOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning handled tells the TextView whether the action was consumed. Emission stops
        // once the subscriber unsubscribes, but the return value still follows the handler.
        boolean handled = owner.handler.call(actionId)
                .booleanValue();
        if (handled) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(actionId);
            }
        }
        return handled;
    }
}
