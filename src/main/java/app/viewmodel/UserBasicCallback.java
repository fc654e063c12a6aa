/*
 * Stores user info fetched for a conversation row back onto its MConversation, and posts a
 * SelfEvent on EventBus for subscribers when that info is complete. Incomplete info is still
 * stored but posts nothing. Failures are ignored, leaving the conversation as it was.
 */
package app.viewmodel;

import com.melrovo.peace.model.dbmodel.MConversation;
import com.melrovo.peace.model.dbmodel.UserBasic;

import app.common.event.SelfEvent;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

import org.greenrobot.eventbus.EventBus;

class UserBasicCallback implements DataCallback<UserBasic> {
    final ConversationItemViewModel viewModel;

    final MConversation conversation;

    UserBasicCallback(ConversationItemViewModel viewModel, MConversation conversation) {
        this.viewModel = viewModel;
        this.conversation = conversation;
    }

    @Override
    public void onResult(UserBasic basicInfoRes) {
        conversation.setUserBasic(basicInfoRes);
        if (basicInfoRes.isComplete()) {
            EventBus.getDefault().post(new SelfEvent());
        }
    }

    @Override
    public void onFailure(ErrorModel errorModel, Throwable t) {

    }
}
