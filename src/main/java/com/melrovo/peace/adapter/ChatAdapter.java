/*
 * Shows chat messages in a recycler list and picks one of seven registered row types from each
 * message's own view type. Hint rows, sent and received text rows, their alternate variants, and
 * sent and received picture rows each get a layout and a matching view holder. Before each bind,
 * the holder receives the shared click dispatcher and the peer user. Rows bound before setPeerUser
 * is called get a null peer.
 */
package com.melrovo.peace.adapter;

import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.viewholder.chatmsgvh.BaseChatMsgVH;
import com.melrovo.peace.viewholder.chatmsgvh.ChatHintVH;
import com.melrovo.peace.viewholder.chatmsgvh.ChatPicReceiveVH;
import com.melrovo.peace.viewholder.chatmsgvh.ChatPicSendVH;
import com.melrovo.peace.viewholder.chatmsgvh.ChatTextReceiveVH;
import com.melrovo.peace.viewholder.chatmsgvh.ChatTextSendVH;
import com.dalvatra.lib.widget.adapter.recycler.IBaseQuickAdapter;

import java.util.List;

import app.base.ui.BaseActivity;
import app.callback.ClickDispatcher;

public class ChatAdapter extends IBaseQuickAdapter<MMessage, BaseChatMsgVH> {

    /**
     * These ids are both the layout keys and the values that messages return from getViewType. The
     * alternate text types reuse the plain send and receive layouts but pass their own type on to
     * the holder.
     */
    public interface ViewType {
        int HINT = 0;
        int TEXT_SEND = 1;
        int TEXT_RECEIVE = 2;
        int TEXT_SEND_ALT = 3;
        int TEXT_RECEIVE_ALT = 4;
        int PIC_SEND = 5;
        int PIC_RECEIVE = 6;
    }

    private ClickDispatcher clickHandler;
    private UserBasic peerUser;

    public ChatAdapter(BaseActivity activity, List<MMessage> datas, ClickDispatcher handler) {
        super(activity, datas);
        this.clickHandler = handler;
        registerLayout(ViewType.HINT, R.layout.layout_chat_hint);
        registerLayout(ViewType.TEXT_SEND, R.layout.chat_text_item_send);
        registerLayout(ViewType.TEXT_RECEIVE, R.layout.chat_text_item_receive);
        registerLayout(ViewType.TEXT_SEND_ALT, R.layout.chat_text_item_send);
        registerLayout(ViewType.TEXT_RECEIVE_ALT, R.layout.chat_text_item_receive);
        registerLayout(ViewType.PIC_SEND, R.layout.chat_pic_item_send);
        registerLayout(ViewType.PIC_RECEIVE, R.layout.chat_pic_item_receive);
    }

    @Override
    protected int computeItemType(int position, MMessage item) {
        // The row type is read from the message itself and does not depend on the position.
        return item.getViewType();
    }

    @Override
    protected BaseChatMsgVH createViewHolder(View v, int viewType) {
        switch (viewType) {
            case ViewType.HINT:
                return new ChatHintVH(v);
            // Both receive variants share one holder class, and the view type is passed in so the
            // holder knows which variant it is.
            case ViewType.TEXT_RECEIVE:
            case ViewType.TEXT_RECEIVE_ALT:
                return new ChatTextReceiveVH(v, viewType);
            case ViewType.TEXT_SEND:
            case ViewType.TEXT_SEND_ALT:
                return new ChatTextSendVH(v, viewType);
            case ViewType.PIC_SEND:
                return new ChatPicSendVH(v);
            case ViewType.PIC_RECEIVE:
                return new ChatPicReceiveVH(v);
            // Any type not listed above falls back to a text-receive holder.
            default:
                return new ChatTextReceiveVH(v, viewType);
        }
    }

    @Override
    protected void convert(BaseChatMsgVH holder, MMessage item) {
        // Listener and peer user are set again on every bind because holders are reused across
        // rows. Both come from adapter fields, so peerUser is null until setPeerUser runs.
        holder.setListener(clickHandler);
        holder.setUser(peerUser);
        super.convert(holder, item);
    }

    public void setPeerUser(UserBasic peerUser) {
        this.peerUser = peerUser;
    }
}
