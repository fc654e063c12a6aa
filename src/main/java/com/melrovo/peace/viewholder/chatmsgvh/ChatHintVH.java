/*
 * Binds a chat hint row with a TextMessageViewModel. It keeps the base onBindItem, so only the
 * time divider is added, with no avatar or send status.
 */
package com.melrovo.peace.viewholder.chatmsgvh;

import android.view.View;

import com.melrovo.peace.model.dbmodel.MMessage;

import app.ui.binding.ChatHintBinding;
import app.viewmodel.chat.TextMessageViewModel;

import java.util.List;

public class ChatHintVH extends BaseChatMsgVH<TextMessageViewModel, ChatHintBinding> {

  public ChatHintVH(View itemView) {
    super(itemView);
  }

  @Override protected TextMessageViewModel createViewModel(List<MMessage> source,
      MMessage message) {
    return new TextMessageViewModel(message);
  }

}
