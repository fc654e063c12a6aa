/*
 * A subscription that detaches the editor-action listener from the owner's EditText;
 * MainThreadSubscription runs onUnsubscribe on the main thread.
 */
package app.rx.bindings;

import rx.android.MainThreadSubscription;

/**
 * 取消订阅时移除输入框的监听
 */
class EditorActionUnsubscribe extends MainThreadSubscription {
    final EditorActionOnSubscribe owner;

    EditorActionUnsubscribe(EditorActionOnSubscribe owner) {
        this.owner = owner;
    }

    @Override
    protected void onUnsubscribe() {
        owner.editText.setOnEditorActionListener(null);
    }
}
