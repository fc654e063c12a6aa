/*
 * Flips the chat's emoji panel visibility. When the panel is being shown, the chat activity's soft
 * keyboard is hidden; hiding the panel leaves the keyboard untouched.
 */
package app.viewmodel;

import rx.functions.Action1;
import com.blankj.utilcode.util.KeyboardUtils;

class ToggleKeyboardAction implements Action1 {
    final EmojiInputViewModel inputViewModel;

    ToggleKeyboardAction(EmojiInputViewModel inputViewModel) {
        this.inputViewModel = inputViewModel;
    }

    @Override
    public void call(Object o) {
        boolean isEmojiVisible = inputViewModel.viewModel.chatMessageViewModel.emojiVisible.get();
        inputViewModel.viewModel.chatMessageViewModel.emojiVisible.set(!isEmojiVisible);
        //如果显示表情框则隐藏键盘
        if (!isEmojiVisible) {
            KeyboardUtils.hideSoftInput(inputViewModel.viewModel.getActivity());
        }
    }
}
