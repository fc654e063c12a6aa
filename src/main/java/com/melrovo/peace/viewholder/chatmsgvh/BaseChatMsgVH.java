/*
 * Serves as the shared base for chat message rows. On bind it builds a time divider from the
 * message's modify time and that of the message before it. It also offers helpers that subclasses
 * call to attach the avatar and the send status. Each helper creates a view model and binds it to
 * the row under that model's layout id. The user and the click listener are read when binding
 * happens, so they should be set through the setters beforehand.
 */
package com.melrovo.peace.viewholder.chatmsgvh;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.dalvatra.lib.widget.adapter.recycler.IBaseQuickViewHolder;

import app.callback.ClickDispatcher;
import app.viewmodel.chat.SendStatusViewModel;
import app.viewmodel.chat.TextItemViewModel;
import app.viewmodel.chat.TimeDividerViewModel;
import app.ui.base.PageLifecycle;

import java.util.List;

public class BaseChatMsgVH <VM extends PageLifecycle, VB extends ViewDataBinding>
    extends IBaseQuickViewHolder<MMessage, VM, VB> {

  protected TimeDividerViewModel timeHeader;
  protected UserBasic user;
  protected ClickDispatcher listener;

  public BaseChatMsgVH(View itemView) {
    super(itemView);
  }

  /**
   * Returns null; the subclasses override this to create their own message view model.
   */
  @Override protected VM createViewModel(List<MMessage> source, MMessage item) {
    return null;
  }

  @Override protected void onBindItem(List<MMessage> source, MMessage item) {
    // The position comes from indexOf, so the item must be in source; if equal messages repeat,
    // the first match decides which message counts as the predecessor.
    int position = source.indexOf(item);
    addTimeHeader(source, position);
  }

  private void addTimeHeader(List<MMessage> source, int position) {
    // A previous time of 0 stands for the first message, which has nothing before it.
    long previousTime = 0;
    if (position != 0) {
      previousTime = source.get(position - 1).getModifyTime();
    }
    timeHeader = new TimeDividerViewModel(source.get(position).getModifyTime(), previousTime);
    timeHeader.onCreate();
    binding.setVariable(timeHeader.getLayoutId(), timeHeader);
  }

  void addHeader(MMessage mMessage) {
    TextItemViewModel headerModel = new TextItemViewModel();
    // user_default_54 is the fallback image, replaced by ic_notice for conversation type 2.
    int holdRes = R.mipmap.user_default_54;
    String header;
    // When getSend() is true, the thumbnail comes from the logged-in account's user info;
    // otherwise the conversation type decides.
    if (mMessage.getSend()) {
      header = AccountManager.instance.requireLoginResp().getUser().getUserBasicInfo().getHeaderThumb();
    } else {
      // conversation type 1: user chat, 2: notice
      switch (mMessage.getConversationType()) {
        case 1:
          // user comes from setUser; without it, a user chat gets an empty header text.
          if (user != null) {
            header = user.getHeaderThumb();
          } else {
            header = "";
          }
          break;
        case 2:
          header = "";
          holdRes = R.mipmap.ic_notice;
          break;
        default:
          header = "";
      }
    }

    // The fallback resource goes into viewLayout, and the thumbnail string goes into text.
    headerModel.viewLayout = holdRes;
    headerModel.text.set(header);
    binding.setVariable(headerModel.getLayoutId(), headerModel);
  }

  void addStatus(MMessage item) {
    // Receives the listener from setListener, which is still null if it was never set.
    SendStatusViewModel statusModel = new SendStatusViewModel(item, listener);
    statusModel.onCreate();
    binding.setVariable(statusModel.getLayoutId(), statusModel);
  }

  public void setListener(ClickDispatcher listener) {
    this.listener = listener;
  }

  public void setUser(UserBasic user) {
    this.user = user;
  }
}
