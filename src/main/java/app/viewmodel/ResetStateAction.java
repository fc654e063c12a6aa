package app.viewmodel;

/**
 * 隐藏表情框
 */

class ResetStateAction implements m.d.b_2 {
    final EmojiInputViewModel inputViewModel;

    ResetStateAction(EmojiInputViewModel inputViewModel) {
        this.inputViewModel = inputViewModel;
    }

    @Override
    public void call(Object o) {
        // Both flags are set together: the panel is hidden and the keyboard is marked visible.
        inputViewModel.viewModel.emojiPanel.emojiVisible.set(false);
        inputViewModel.viewModel.keyboardVisible.set(true);
    }
}
