/*
 * Sends the chat input's message when the editor reports action code 4; every other code is
 * ignored. A null code would fail when it is unboxed.
 */
package app.viewmodel;

import rx.functions.Action1;
class EditorActionHandler implements Action1<Integer> {
    final EmojiInputViewModel inputViewModel;

    EditorActionHandler(EmojiInputViewModel inputViewModel) {
        this.inputViewModel = inputViewModel;
    }

    @Override
    public void call(Integer n) {
        if (n == 4) {
            this.inputViewModel.viewModel.chatInputViewModel.sendMessage();
        }
    }
}
