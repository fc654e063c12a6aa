/*
 * Sets the chat message view model's emoji panel flag to false and the input's pickerVisible flag
 * to true, in that order.
 */
package app.viewmodel;

import rx.functions.Action1;
/**
 * 隐藏表情框
 */

class ResetStateAction implements Action1 {
    final EmojiInputViewModel inputViewModel;

    ResetStateAction(EmojiInputViewModel inputViewModel) {
        this.inputViewModel = inputViewModel;
    }

    @Override
    public void call(Object o) {
        inputViewModel.viewModel.chatMessageViewModel.emojiVisible.set(false);
        inputViewModel.pickerVisible.set(true);
    }
}
