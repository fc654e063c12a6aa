/*
 * Groups the chat screen's child view models: it keeps the list model it is given and builds the
 * input model and the emoji panel model. The emoji panel gets the input model's sendAction, so the
 * panel and the input share one send handler.
 */
package app.viewmodel;

import android.app.Activity;

import d.b.a.chat.list.ChatListPresenter;
import app.ui.base.PageLifecycle;

import com.melrovo.peace.view.activity.ChatActivity;

public class ChatViewModel2 implements PageLifecycle {

    private Activity activity;

    public ChatViewModel listViewModel;

    public ChatInputViewModel chatInputViewModel;

    public EmojiPanelViewModel chatMessageViewModel;


    public ChatViewModel2(ChatActivity context, ChatListPresenter presenter, ChatViewModel listViewModel) {
        this.activity = context;
        this.listViewModel = listViewModel;
        this.chatInputViewModel = new ChatInputViewModel(context,this, presenter);
        // This must run after the input model is built, because it reads that model's sendAction.
        this.chatMessageViewModel = new EmojiPanelViewModel(context,chatInputViewModel.sendAction);
    }

    @Override
    public int getLayoutId() {
        return 21;
    }

    public void initView() {

    }

    @Override
    public void onCreate() {
        initView();
    }

    @Override
    public void onDestroy() {

    }

    public Activity getActivity() {
        return activity;
    }
}
