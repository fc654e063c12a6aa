/*
 * Binds a friend list row by wrapping the user at the given position in a UserCardViewModel;
 * onBindItem adds nothing further.
 */
package com.melrovo.peace.viewholder;

import android.view.View;

import com.melrovo.peace.model.dbmodel.UserBasic;
import com.dalvatra.lib.widget.adapter.recycler.BindingViewHolder;

import app.ui.binding.ItemFriendListBinding;
import app.viewmodel.UserCardViewModel;

import java.util.List;

public class UserBasicItemVH extends
    BindingViewHolder<UserBasic, UserCardViewModel, ItemFriendListBinding> {

  public UserBasicItemVH(View itemView) {
    super(itemView);
  }

  @Override
  protected UserCardViewModel createViewModel(List<UserBasic> source, int position) {
    return new UserCardViewModel(source.get(position));
  }

  @Override protected void onBindItem(List<UserBasic> source, int position) {

  }
}
