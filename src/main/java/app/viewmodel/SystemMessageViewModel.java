/*
 * Assembles the system-message screen: it creates a ChatViewModel for the activity, a
 * SystemListPresenter over it, and links the presenter back into the chat model. onCreate triggers
 * the first load through refresh, and onDestroy unregisters the presenter.
 */
package app.viewmodel;

import com.melrovo.peace.view.activity.SystemMessageActivity;

import d.b.a.chat.list.SystemListPresenter;
import app.ui.base.PageLifecycle;

public class SystemMessageViewModel implements PageLifecycle {

    public ChatViewModel chatViewModel;

    private SystemListPresenter chatPresenter;

    public SystemMessageViewModel(SystemMessageActivity activity) {
        chatViewModel = new ChatViewModel(activity);
        chatPresenter = new SystemListPresenter(chatViewModel, activity);
        chatViewModel.setChatPresenter(chatPresenter);
    }

    @Override
    public int getLayoutId() {
        return 37;
    }

    @Override
    public void onCreate() {
        if (chatViewModel != null) {
            chatViewModel.onCreate();
        }
        if (chatPresenter != null) {
            chatPresenter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        if (chatViewModel != null) {
            chatViewModel.onDestroy();
        }
        if (chatPresenter != null) {
            chatPresenter.unregister();
        }
    }

    /**
     * Hides the scroll-to-bottom indicator once the last row is fully visible. Only a new message,
     * through onMessageChanged, raises it again.
     */
    public void onScrolled(int dx, int dy) {
        if (chatViewModel.isAtBottom()) {
            chatViewModel.showScrollToBottom.set(false);
        }
    }
}
