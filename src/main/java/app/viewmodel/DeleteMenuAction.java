/*
 * Shows a one-item choice dialog for a conversation of type 1, but only while the view model holds
 * a conversation and its activity is available; picking the item is handled by
 * DeleteConfirmListener.
 */
package app.viewmodel;

import rx.functions.Action1;
/**
 * 提示删除聊天
 */

class DeleteMenuAction implements Action1 {
    final ConversationItemViewModel viewModel;

    DeleteMenuAction(ConversationItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object o) {
        if (viewModel.conversation != null) {
            if (viewModel.conversation.getConversationType() == 1) {
                if (viewModel.activityView.getAlertHelper() != null) {
                    viewModel.activityView.showChoices(null, new String[]{"删除该聊天"}, true,
                            new DeleteConfirmListener(this));
                }

            }
        }

    }
}
