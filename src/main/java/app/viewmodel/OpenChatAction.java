/*
 * Opens ChatActivity for a conversation of type 1 and passes the row's user info in the intent,
 * then sets the conversation's unread count to 0. The cast requires the alert helper context to be
 * an Activity; conversations of other types and a missing conversation do nothing.
 */
package app.viewmodel;

import rx.functions.Action1;
import android.app.Activity;
import android.content.Context;

import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.view.activity.ChatActivity;

class OpenChatAction implements Action1 {
    final ConversationItemViewModel viewModel;

    OpenChatAction(ConversationItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object o) {
        if (viewModel.conversation != null) {
            if (viewModel.conversation.getConversationType() == 1) {
                Context context = viewModel.activityView.getAlertHelper();
                UserBasic basicInfoRes = viewModel.conversation.getUserBasic();
                ((Activity) context).startActivity(ChatActivity.createIntent(context, basicInfoRes));

                viewModel.conversation.setUnreadCount(0);
            }
        }

    }
}
