/*
 * Binds a received text message with a CallMessageViewModel that gets the view type given at
 * construction. Binding adds the base time divider followed by the avatar, and no send status.
 */
package com.melrovo.peace.viewholder.chatmsgvh;

import android.view.View;

import com.melrovo.peace.model.dbmodel.MMessage;

import app.ui.binding.ChatTextItemReceiveBinding;
import app.viewmodel.chat.CallMessageViewModel;

import java.util.List;

public class ChatTextReceiveVH
    extends BaseChatMsgVH<CallMessageViewModel, ChatTextItemReceiveBinding> {

  /**
   * Fixed when the holder is created and forwarded unchanged to every view model it builds.
   */
  private int viewType;

  public ChatTextReceiveVH(View itemView, int viewType) {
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
  }
}
