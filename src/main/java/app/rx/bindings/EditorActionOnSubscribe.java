package app.rx.bindings;

import android.widget.EditText;
import android.widget.TextView;

import m.Ta;
import m.d.A;
import m.na;

public final class EditorActionOnSubscribe implements na.a_2<Integer> {
    final EditText editText;
    final A<Integer, Boolean> handler;

    public EditorActionOnSubscribe(EditText editText,
            A<Integer, Boolean> handler) {
        this.editText = editText;
        this.handler = handler;
    }

    @Override
    public void call(final Ta<? super Integer> subscriber) {
        final EditorActionListener listener = new EditorActionListener(this, subscriber);
        // An EditText holds only one editor-action listener, so a second subscriber replaces the
        // first, and the first stops receiving events.
        editText.setOnEditorActionListener(listener);
        // Detaches on unsubscribe so the view no longer references the subscriber.
        subscriber.add(new EditorActionUnsubscribe(this));
    }
}
