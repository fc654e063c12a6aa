/*
 * Each of the two public actions is a MenuItemAction that holds this view model and a fixed
 * position constant. A call to either one goes through select, so both items share one
 * dismiss-then-notify path.
 */
package app.viewmodel;

import android.widget.PopupWindow;

import app.ui.base.PageLifecycle;
import com.melrovo.peace.widget.ChatMenuPopup;

import rx.functions.Action1;

/**
 * Items of the chat page's menu popup (layout_menu_chat): the first item reports the user, the
 * second breaks the relation. A click dismisses the popup and tells the listener the position.
 */
public class ChatPopupViewModel implements PageLifecycle {

    private final PopupWindow popupWindow;
    private final ChatMenuPopup.OnMenuItemClickListener listener;

    public Action1<Void> selectFirst = new MenuItemAction(this, ChatMenuPopup.OnMenuItemClickListener.ACTION_FIRST);

    public Action1<Void> selectSecond = new MenuItemAction(this, ChatMenuPopup.OnMenuItemClickListener.ACTION_SECOND);

    public ChatPopupViewModel(PopupWindow popupWindow, ChatMenuPopup.OnMenuItemClickListener listener) {
        this.popupWindow = popupWindow;
        this.listener = listener;
    }

    /**
     * The popup is dismissed even when the listener is null, so a click always closes it. The
     * listener then gets ACTION_FIRST or ACTION_SECOND, whichever the action was built with.
     */
    final void select(int position) {
        popupWindow.dismiss();
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    @Override
    public int getLayoutId() {
        return 21;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * One class serves both items; only the position it was built with differs.
     */
    static class MenuItemAction implements Action1<Void> {
        final ChatPopupViewModel owner;
        final int position;

        MenuItemAction(ChatPopupViewModel owner, int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void call(Void aVoid) {
            owner.select(position);
        }
    }
}
