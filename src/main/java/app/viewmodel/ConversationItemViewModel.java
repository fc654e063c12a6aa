/*
 * Builds the display state of one conversation row from an MConversation: the unread count, a
 * preview text and a send-status icon. The constructor reads a saved draft from the "msg_draft"
 * preferences, keyed by the session id. If a draft exists, it is shown with a red tag in place of
 * the last message. Otherwise the preview is the last message, and the icon comes from that
 * message's send status and subtype. When the conversation's user info is missing or incomplete,
 * it is requested over HTTP, and UserBasicCallback stores the result back on the same
 * conversation. Click and delete behaviour are exposed as action fields for binding.
 */
package app.viewmodel;

import rx.functions.Action1;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.MConversation;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.model.dbmodel.UserBasic;
import app.core.PreferenceManager;
import d.h.a.dialog.DialogBase;
import app.ui.base.PageLifecycle;

public class ConversationItemViewModel implements PageLifecycle {

    /**
     * Prefix placed before the draft text; its length is the end of the red span, so changing the
     * prefix changes which characters are coloured.
     */
    private static final String DRAFT_TAG = "[草稿]";

    public final ObservableInt avatarRes = new ObservableInt(R.mipmap.user_default_54);
    public ObservableInt unreadCount = new ObservableInt();

    /**
     * 会话的消息发送状态
     */
    public ObservableInt statusIcon = new ObservableInt();

    /**
     * 最近一条消息
     */
    public ObservableField<CharSequence> lastMessage = new ObservableField<>();

    /**
     * 草稿标记，改变将影响最近一条消息
     */
    public ObservableField<TextView.BufferType> draftFlag = new ObservableField<>();

    /**
     * 对话数据
     */
    public MConversation conversation;

    DialogBase activityView;

    public ConversationItemViewModel(DialogBase activityView, MConversation mConversation) {
        this.activityView = activityView;
        this.conversation = mConversation;
        unreadCount.set(mConversation.getUnreadCount());

        String draftContent = PreferenceManager.getPreferencesByName("msg_draft")
                .getString(mConversation.getSessionId(), "");
        // A missing draft reads as the default "", so it takes the last-message branch the same
        // way a blank draft does.
        if (!TextUtils.isEmpty(draftContent)) {
            //有草稿，更新草稿内容
            Spannable spannableDraft = new SpannableString(buildDraftText(draftContent));

            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            //使草稿标记为红色
            spannableDraft.setSpan(redSpan, 0, DRAFT_TAG.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The SPANNABLE buffer type keeps the red span once the bound TextView receives the
            // text.
            draftFlag.set(TextView.BufferType.SPANNABLE);
            lastMessage.set(spannableDraft);
            //草稿不显示状态图标
            statusIcon.set(0);
        } else {
            draftFlag.set(TextView.BufferType.NORMAL);
            lastMessage.set(mConversation.getLastMessageAuto());
            // An icon is only chosen when there is a last message whose type is not 2; otherwise
            // statusIcon keeps its initial value of 0.
            if (mConversation.getMessage() != null && mConversation.getMessage()
                    .getMessageType() != 2) {
                switch (mConversation.getMessage().getSendStatus()) {
                    case 3:
                        statusIcon.set(R.mipmap.chat_ic_notice);
                        break;
                    case 1:
                        statusIcon.set(R.mipmap.nav_ic_back);
                        break;
                    default:
                        // For any other send status, a call icon is shown only for call subtypes,
                        // and no icon otherwise.
                        if (MMessage.isCallSubType(mConversation.getMessage()
                                .getSubType())) {
                            statusIcon.set(R.mipmap
                                    .list_ic_call);
                        } else {
                            statusIcon.set(0);
                        }
                        break;
                }


            }

        }
        //更新用户信息
        loadUserInfo(mConversation);

    }

    /**
     * Requests user info only when it is absent or incomplete and the last message carries a
     * positive user id; in every other case nothing is fetched and the row keeps its current user
     * info.
     */
    private void loadUserInfo(MConversation conversation) {
        if (conversation.getUserBasic() == null ||
                !conversation.getUserBasic().isComplete()) {
            if (conversation.getMessage() != null && conversation.getMessage().getUserId() > 0) {
                UserBasic.getByHttp(conversation.getMessage().getUserId(),
                        new UserBasicCallback(this, conversation));

            }
        }
    }

    /**
     * The tag is the literal part of the format and the draft is passed as the argument, so a %
     * inside the draft is printed as is and not parsed as a format specifier.
     */
    private static String buildDraftText(String draftContent) {
        String format = DRAFT_TAG + "%s";
        return String.format(format, draftContent);
    }

    @Override
    public int getLayoutId() {
        return 24;
    }

    /**
     * Opens the chat for this row; OpenChatAction also resets the conversation's unread count.
     */
    public Action1 onClickAction = new OpenChatAction(this);

    public Action1 onDeleteAction = new DeleteMenuAction(this);


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

}
