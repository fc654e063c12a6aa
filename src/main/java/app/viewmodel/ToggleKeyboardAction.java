package app.viewmodel;

import com.blankj.utilcode.util.KeyboardUtils;

class ToggleKeyboardAction implements m.d.b_2 {
    final EmojiInputViewModel inputViewModel;

    ToggleKeyboardAction(EmojiInputViewModel inputViewModel) {
        this.inputViewModel = inputViewModel;
    }

    @Override
    public void call(Object o) {
        // The state is read before it is flipped. The keyboard is hidden only when the panel
        // becomes visible, and hiding the panel leaves the keyboard alone.
        boolean isEmojiVisible = inputViewModel.viewModel.emojiPanel.emojiVisible.get();
        inputViewModel.viewModel.emojiPanel.emojiVisible.set(!isEmojiVisible);
        //如果显示表情框则隐藏键盘
        if (!isEmojiVisible) {
            KeyboardUtils.hideSoftInput(inputViewModel.viewModel.getActivity());
        }
    }
}
