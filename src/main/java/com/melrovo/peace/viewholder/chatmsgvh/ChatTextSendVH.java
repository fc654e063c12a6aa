/*
 * Binds a sent text message with a CallMessageViewModel that gets the view type given at
 * construction. Binding adds the time divider, then the avatar, then the send status.
 */
package com.melrovo.peace.viewholder.chatmsgvh;

import android.view.View;

import com.melrovo.peace.model.dbmodel.MMessage;

import app.ui.binding.ChatTextItemSendBinding;
import app.viewmodel.chat.CallMessageViewModel;

import java.util.List;

public class ChatTextSendVH
    extends BaseChatMsgVH<CallMessageViewModel, ChatTextItemSendBinding> {

  /**
   * Set once in the constructor and passed to each CallMessageViewModel this holder creates.
   */
  private int viewType;

  public ChatTextSendVH(View itemView, int viewType) {
    super(itemView);
    this.viewType = viewType;
  }

  @Override protected CallMessageViewModel createViewModel(List<MMessage> source,
      MMessage item) {
    return new CallMessageViewModel(item, viewType);
  }

  @Override protected void onBindItem(List<MMessage> source, MMessage item) {
    super.onBindItem(source, item);
    addHeader(item);
    addStatus(item);
  }
}
