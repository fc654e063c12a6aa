/*
 * On any setEnabled call, whatever the flag, the owning chat list scrolls to its last item without
 * delay.
 */
package app.viewmodel;

import com.dalvatra.lib.interfaces.BooleanCallback;

class DialogVisibilityListener implements BooleanCallback {

    final EmojiInputViewModel owner;

    DialogVisibilityListener(EmojiInputViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void setEnabled(boolean show) {
        owner.viewModel.listViewModel.scrollToBottom(false);
    }
}
