/*
 * Shows users in a friend list using one layout and one holder per row, with no extra state or
 * click handling in the adapter.
 */
package com.melrovo.peace.adapter;

import android.content.Context;
import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.viewholder.UserBasicItemVH;
import com.dalvatra.lib.widget.adapter.recycler.InflatingListAdapter;

import java.util.List;

public class FriendListAdapter extends InflatingListAdapter<UserBasic, UserBasicItemVH> {

    public FriendListAdapter(Context context, List<UserBasic> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_friend_list;
    }

    @Override
    protected UserBasicItemVH createViewHolder(View v, int viewType) {
        return new UserBasicItemVH(v);
    }
}
