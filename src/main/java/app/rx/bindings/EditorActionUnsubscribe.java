package app.rx.bindings;

/**
 * 取消订阅时移除输入框的监听
 */
class EditorActionUnsubscribe extends m.a.c_2 {
    final EditorActionOnSubscribe owner;

    EditorActionUnsubscribe(EditorActionOnSubscribe owner) {
        this.owner = owner;
    }

    @Override
    protected void a() {
        // This clears whatever listener is set, even one installed by a later subscription.
        owner.editText.setOnEditorActionListener(null);
    }
}
