/*
 * An Observable source of editor action ids from one EditText, filtered by a handler predicate.
 * Each subscription installs an EditorActionListener and registers an EditorActionUnsubscribe that
 * removes it again.
 */
package app.rx.bindings;

import android.widget.EditText;
import android.widget.TextView;

import rx.Subscriber;
import rx.functions.Func1;
import rx.Observable;

public final class EditorActionOnSubscribe implements Observable.OnSubscribe<Integer> {
    final EditText editText;
    final Func1<Integer, Boolean> handler;

    public EditorActionOnSubscribe(EditText editText,
            Func1<Integer, Boolean> handler) {
        this.editText = editText;
        this.handler = handler;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
        final EditorActionListener listener = new EditorActionListener(this, subscriber);
        // An EditText holds one editor-action listener, so a later subscription replaces the
        // earlier subscriber's listener.
        editText.setOnEditorActionListener(listener);
        subscriber.add(new EditorActionUnsubscribe(this));
    }
}
