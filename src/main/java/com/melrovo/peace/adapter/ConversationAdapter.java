/*
 * Binds conversations to a single row layout, with the context taken from the host's alert helper.
 * Each bind hands the host to the holder before the base class binds the conversation.
 */
package com.melrovo.peace.adapter;

import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.MConversation;
import com.melrovo.peace.viewholder.ConversationItemVH;
import com.dalvatra.lib.widget.adapter.recycler.IBaseQuickAdapter;

import java.util.List;

import d.h.a.dialog.FragmentHost;

public class ConversationAdapter extends IBaseQuickAdapter<MConversation, ConversationItemVH> {

    private FragmentHost host;

    public ConversationAdapter(FragmentHost host, List<MConversation> datas) {
        super(host.getAlertHelper().getBaseContext(), datas);
        registerLayout(0, R.layout.item_conversation);
        this.host = host;
    }

    @Override
    protected int computeItemType(int position, MConversation item) {
        // Only type 0 is registered, so every conversation uses item_conversation.
        return 0;
    }

    @Override
    protected ConversationItemVH createViewHolder(View v, int viewType) {
        return new ConversationItemVH(v);
    }

    @Override
    protected void convert(ConversationItemVH holder, MConversation item) {
        // The null check guards only setView. The holder is still passed on to super.convert.
        if (holder != null) {
            holder.setView(host);
        }
        super.convert(holder, item);
    }
}
