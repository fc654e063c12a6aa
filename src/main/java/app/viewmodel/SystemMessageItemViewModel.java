/*
 * A conversation-list entry for system messages. It looks up the conversation with id system in
 * the user's database and shows its unread count. On refresh it opens SystemMessageActivity and
 * zeroes that count on the loaded object.
 */
package app.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.MConversation;
import com.melrovo.peace.view.activity.SystemMessageActivity;

import app.db.manager.ChatDbManager;

public class SystemMessageItemViewModel extends BaseConversationViewModel {


    @Override
    protected MConversation getConversation() {
        return ChatDbManager.resolveUserDbName().findConversation("system");
    }

    @Override
    protected void bindActions() {
        if (conversation != null)
            iconRes.set(conversation.getUnreadCount());
    }

    @Override
    protected int getIconRes() {
        return R.string.systemIM;
    }

    @Override
    protected int getTitleRes() {
        return R.mipmap.ic_notice;
    }

    @Override
    protected void refresh() {
        Context context = Utils.getApp();
        // Starting from the application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, SystemMessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (conversation != null) {
            // Only the loaded conversation object is reset here. Rebinding then pushes the zero to
            // the shown count.
            conversation.setUnreadCount(0);
            bindActions();
        }
    }
}
