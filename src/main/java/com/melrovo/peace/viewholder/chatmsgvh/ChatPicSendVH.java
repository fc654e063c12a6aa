/*
 * Binds a sent image message. The image view model gets the click listener, and binding adds the
 * base time divider, then the send status, then the avatar.
 */
package com.melrovo.peace.viewholder.chatmsgvh;

import android.view.View;

import com.melrovo.peace.model.dbmodel.MMessage;

import app.ui.binding.ChatPicItemSendBinding;
import app.viewmodel.chat.ImageMessageViewModel;

import java.util.List;

public class ChatPicSendVH extends BaseChatMsgVH<ImageMessageViewModel, ChatPicItemSendBinding> {

  public ChatPicSendVH(View itemView) {
    super(itemView);
  }

  @Override protected ImageMessageViewModel createViewModel(List<MMessage> source,
      MMessage item) {
    return new ImageMessageViewModel(item, listener);
  }

  @Override protected void onBindItem(List<MMessage> source, MMessage item) {
    super.onBindItem(source, item);
    addStatus(item);
    addHeader(item);
  }
}
