/*
 * Binds a received image message. The image view model gets the click listener, and binding adds
 * the base time divider and then the avatar. No send status is added for incoming images.
 */
package com.melrovo.peace.viewholder.chatmsgvh;

import android.view.View;

import com.melrovo.peace.model.dbmodel.MMessage;

import app.ui.binding.ChatPicReceiveItemBinding;
import app.viewmodel.chat.ImageMessageViewModel;

import java.util.List;

public class ChatPicReceiveVH extends BaseChatMsgVH<ImageMessageViewModel, ChatPicReceiveItemBinding> {

  public ChatPicReceiveVH(View itemView) {
    super(itemView);
  }

  @Override protected ImageMessageViewModel createViewModel(List<MMessage> source,
      MMessage item) {
    return new ImageMessageViewModel(item, listener);
  }

  @Override protected void onBindItem(List<MMessage> source, MMessage item) {
    super.onBindItem(source, item);
    addHeader(item);
  }
}
