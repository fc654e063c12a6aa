/*
 * Wires up a chat page with a user. The constructor builds the message view model and a chat list
 * presenter keyed by the target's user id as session id, links the two, and then builds the input
 * view model. It also loads that session's draft and binds the user. onCreate refetches the user
 * and starts every child, and onDestroy tears them down. Menu selections and isValidFor calls are
 * routed to reporting, the break relation hint, breaking friendship, or sending a message.
 */
package app.viewmodel;

import android.widget.PopupWindow;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.view.activity.ChatActivity;
import com.melrovo.peace.widget.ChatMenuPopup;

import app.callback.Validator;
import d.b.a.chat.list.ChatListPresenter;
import app.feature.ChatHelper;
import d.b.a.http.ApiEndpoint;
import app.ui.dialog.ViewModelDialog;
import app.ui.hint.BreakRelationHintViewModel;
import app.net.http.HttpManager;
import app.ui.base.PageLifecycle;

public class UserProfilePresenter implements PageLifecycle, ChatMenuPopup.OnMenuItemClickListener, Validator {
    /**
     * Codes read from the first argument of isValidFor.
     */
    public static final int ACTION_BREAK_FRIENDS = 0;
    public static final int ACTION_BREAK_RELATION = 1;
    final ChatActivity activity;
    private final ChatListPresenter sessionHelper;
    public ChatViewModel messagePresenter;
    public ChatViewModel2 headerPresenter;

    public ObservableField<UserBasic> userBasic = new ObservableField<>();
    public ObservableField<PopupWindow> popupWindow = new ObservableField<>();

    /**
     * whether the loading indicator is shown
     */
    public ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * @param activity the chat page
     * @param target   the user the chat is with
     */
    public UserProfilePresenter(ChatActivity activity, UserBasic target) {
        this.activity = activity;
        //the conversation session is current user to target user
        String sessionId = String.valueOf(target.getUserId());
        // this is message windows
        messagePresenter = new ChatViewModel(activity);
        // Chat list helper
        sessionHelper = new ChatListPresenter(messagePresenter, activity, sessionId);
        // Links the message view model back to the chat list presenter built from it. Both must
        // exist before the input view model is created, which takes both.
        messagePresenter.setChatPresenter(sessionHelper);
        // this is input windows
        headerPresenter = new ChatViewModel2(activity, sessionHelper, messagePresenter);


        popupWindow.set(new ChatMenuPopup(activity, this));
        headerPresenter.chatInputViewModel.inputViewModel.loadDraft(sessionId);
        // Runs last because it uses both child view models. It must run before onCreate, whose
        // server fetch reads the user id from userBasic.
        bindUser(target);
    }

    @Override
    public int getLayoutId() {
        return 40;
    }

    @Override
    public void onCreate() {
        fetchUserFromServer();
        if (headerPresenter != null) {
            headerPresenter.onCreate();
        }
        if (messagePresenter != null) {
            messagePresenter.onCreate();
        }
        if (sessionHelper != null) {
            sessionHelper.refresh();
        }

    }

    @Override
    public void onDestroy() {
        if (headerPresenter != null) {
            headerPresenter.onDestroy();
        }
        if (messagePresenter != null) {
            messagePresenter.onDestroy();
        }
        if (sessionHelper != null) {
            // The chat list presenter is only unregistered here; it gets no onDestroy call.
            sessionHelper.unregister();
        }
    }

    private void fetchUserFromServer() {
        UserBasic.getByHttp(userBasic.get().getUserId(), new UserInfoSubscriber(this));
    }

    final void bindUser(UserBasic user) {
        userBasic.set(user);
        activity.setTitle(user.getNickName());
        // Points the sender at the same session id the constructor derived from the user id.
        headerPresenter.chatInputViewModel.getPresenter().getSender().setSessionId(String.valueOf(user.getUserId()));
        messagePresenter.refreshUser(user);
    }

    public void breakFriends() {
        showLoading();
        // The user id travels as the single element of the request's argument array.
        HttpManager.request(ApiEndpoint.FRIENDS_BREAK, null, new BreakRelationSubscriber(this), new Object[]{userBasic.get().getUserId()});
    }

    @Override
    public boolean isValidFor(Object... objects) {
        // With no arguments nothing runs.
        if (objects.length == 0) return false;
        // The first argument must be an Integer. Action 1 also needs an MMessage as the second
        // argument. Unknown codes do nothing, and every path returns false.
        int action = (int) objects[0];
        switch (action) {
            case ACTION_BREAK_FRIENDS:
                breakFriends();
                break;
            case ACTION_BREAK_RELATION:
                messagePresenter.sendMessage((MMessage) objects[1]);
                break;
        }
        return false;
    }


    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void onItemSelected(int func) {
        // Item 0 opens the report dialog for this user, item 1 shows the break relation hint
        // dialog, and other items are ignored.
        switch (func) {
            case 0:
                ChatHelper.showReportDialog(userBasic.get().getUserId(), activity);
                break;
            case 1:
                ViewModelDialog.show(activity.getSupportFragmentManager(), BreakRelationHintViewModel.class,
                        "break_relation");
                break;
        }

    }

    public void refreshMessageState(int absDy, int totalDy) {
        // The scroll deltas are not used. This only hides the scroll-to-bottom button when the
        // list is at its bottom and never shows it.
        if (messagePresenter.isAtBottom())
            messagePresenter.showScrollToBottom.set(false);
    }

    public void showLoading() {
        loading.set(true);
    }

    public void hideLoading() {
        loading.set(false);
    }
}
