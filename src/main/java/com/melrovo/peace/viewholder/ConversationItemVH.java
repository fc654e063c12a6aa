/*
 * Binds a conversation list row by building a ConversationItemViewModel from the item and a
 * DialogBase set beforehand through setView.
 */
package com.melrovo.peace.viewholder;

import android.view.View;

import com.melrovo.peace.model.dbmodel.MConversation;
import com.dalvatra.lib.widget.adapter.recycler.IBaseQuickViewHolder;

import app.ui.binding.ItemConversationBinding;
import app.viewmodel.ConversationItemViewModel;
import d.h.a.dialog.DialogBase;

import java.util.List;

public class ConversationItemVH extends
    IBaseQuickViewHolder<MConversation, ConversationItemViewModel, ItemConversationBinding> {

  /**
   * Passed into every new view model; it is null unless setView was called before createViewModel
   * ran.
   */
  private DialogBase view;

  public ConversationItemVH(View itemView) {
    super(itemView);
  }

  public void setView(DialogBase view) {
    this.view = view;
  }

  @Override
  protected ConversationItemViewModel createViewModel(List<MConversation> source,
      MConversation item) {
    return new ConversationItemViewModel(view, item);
  }

  /**
   * Left empty; all row data comes through the view model built in createViewModel.
   */
  @Override
  protected void onBindItem(List<MConversation> source, MConversation item) {

  }
}
