/*
 * Drives a chat message list: it owns the messages list, a ChatAdapter built over that same list
 * and a vertical LinearLayoutManager, and keeps the view scrolled sensibly as messages change.
 * Changes to the list are reported through onMessageChanged and onMoreMessagesLoaded, which turn
 * them into adapter notifications. When the list reaches its first item, the adapter calls
 * onUpFetch, which asks the presenter for older messages after 500 ms. setChatPresenter must be
 * called before any up-fetch or sendMessage. Adapter actions come back through onAction to open a
 * resend dialog or a full-size image screen.
 */
package app.viewmodel;

import android.os.Message;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.melrovo.peace.adapter.ChatAdapter;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.view.activity.ShowBigImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;

import app.callback.ClickDispatcher;
import d.b.a.chat.list.BaseMessageListPresenter;
import app.ui.dialog.ViewModelDialog;
import app.ui.hint.ResendHintDialog;
import rx.functions.Action1;
import app.base.ui.BaseActivity;
import app.ui.base.PageLifecycle;

import java.util.ArrayList;

public class ChatViewModel implements PageLifecycle, ClickDispatcher, BaseQuickAdapter.UpFetchListener, HandlerCallback {

    public ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>();
    public ObservableBoolean showScrollToBottom = new ObservableBoolean();
    public ArrayList<MMessage> messages = new ArrayList<>();
    public Action1 scrollCallback = new ChatScrollCallback(this);
    public ChatAdapter adapter;
    BaseMessageListPresenter chatPresenter;

    /**
     * Set only by onMoreMessagesLoaded, so onUpFetch does nothing until the first load reports
     * that more messages exist.
     */
    private boolean hasMoreMsg;

    /**
     * Used only for the delayed scroll; handleMessage is empty, so only posted runnables have any
     * effect.
     */
    private WeakCallbackHandler handler = new WeakCallbackHandler(this);

    ChatViewModel(BaseActivity activity) {
        layoutManager.set(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        adapter = new ChatAdapter(activity, messages, this);

        //load older messages when the list reaches its first item
        adapter.setUpFetchListener(this);
        adapter.setStartUpFetchPosition(0);
    }

    public void setChatPresenter(BaseMessageListPresenter chatPresenter) {
        this.chatPresenter = chatPresenter;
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

    //1: resend a message, 2: show an image message
    @Override
    public void onAction(int type, Object... args) {
        // Type 1 expects args[0] to be an MMessage; type 2 expects args[0] to be the image URL
        // string.
        if (type == 1) {
            BaseActivity topActivity = (BaseActivity) ActivityUtils.getTopActivity();
            if (topActivity == null) {
                return;
            }
            MMessage msg = (MMessage) args[0];
            ViewModelDialog dialog = ViewModelDialog.create(ResendHintDialog.class);
            // The message is handed to the dialog under the key mSerializable.
            dialog.getArguments().putSerializable("mSerializable", msg);
            dialog.show(topActivity.getSupportFragmentManager(), "resend_confirm");
        } else if (type == 2) {
            String imageUrl = (String) args[0];
            BaseActivity topActivity = (BaseActivity) ActivityUtils.getTopActivity();
            // A null URL or no top activity silently ignores the tap.
            if (imageUrl != null && topActivity != null) {
                topActivity.startActivity(ShowBigImageActivity.createIntent(topActivity, imageUrl));
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    public void refreshUser(UserBasic userBasic) {
        adapter.setPeerUser(userBasic);
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom(boolean delay) {
        if (delay) {
            // Posts a fresh ChatScrollRunnable 300 ms later, which performs the immediate branch
            // below.
            handler.postDelayed(new ChatScrollRunnable(this), 300L);
        } else {
            // The last adapter position also counts headers, so this targets the true bottom row.
            layoutManager.get().scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void onMessageChanged(boolean newMsg, int position, boolean insertOrUpdate) {

        if (insertOrUpdate) {
            // Adapter positions include headers. For example, with one header, a message at list
            // index 4 is adapter position 5.
            adapter.notifyItemInserted(adapter.getHeaderLayoutCount() + position);
        } else {
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
        }

        // A new message that arrives while the user is not viewing the bottom raises the
        // scroll-to-bottom indicator instead of jumping. In every other case the list follows the
        // changed item, unless the indicator is already showing.
        if (newMsg && !isLastItemVisible(true)) {
            showScrollToBottom.set(true);
        } else if (!showScrollToBottom.get()) {
            layoutManager.get().scrollToPosition(adapter.getHeaderLayoutCount() + position);
        }
    }

    boolean isAtBottom() {
        return isLastItemVisible(false);
    }

    private boolean isLastItemVisible(boolean trail) {
        RecyclerView.LayoutManager layoutManager = this.layoutManager.get();
        // With trail set, it checks the row before the last. For example, with 10 items it checks
        // position 8, because the newest item has just been inserted at 9.
        int position = adapter.getItemCount() - 1 - (trail ? 1 : 0);
        View targetView;
        // findViewByPosition returns null for rows that are not laid out, and that counts as not
        // visible.
        if ((targetView = layoutManager.findViewByPosition(position)) != null) {
            // With completelyVisible true, this returns true only when the whole row is on screen.
            return layoutManager.isViewPartiallyVisible(targetView, true, false);
        } else {
            return false;
        }
    }

    public void onMoreMessagesLoaded(boolean hasMore, int count, boolean loadMore) {
        hasMoreMsg = hasMore;
        // Ends the fetching state set by onUpFetch before deciding whether further up-fetches are
        // allowed.
        if (adapter.isUpFetchEnable()) {
            adapter.setUpFetching(false);
        }
        // When hasMore is false, further up-fetch is switched off, so reaching the first item no
        // longer loads anything.
        adapter.setUpFetchEnable(hasMoreMsg);
        if (loadMore) {
            // A paged load puts count older messages at the head, so only those first positions
            // are announced; otherwise the whole list is redrawn.
            adapter.notifyItemRangeInserted(0, count);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpFetch() {

        // Nothing is requested while hasMoreMsg is false.
        if (hasMoreMsg) {
            adapter.setUpFetching(true);
            BaseActivity topActivity = (BaseActivity) ActivityUtils.getTopActivity();
            if (topActivity == null) {
                return;
            }
            // After 500 ms, UpFetchRunnable calls the presenter's loadMessages(false).
            topActivity.getLoadingHelper().postDelayed(new UpFetchRunnable(this), 500);
        }

    }

    @Override
    public void handleMessage(Message msg) {

    }

    public void sendMessage(MMessage message) {
        if (message != null) {
            // The message is passed to the presenter's resend.
            chatPresenter.resend(message);
        }
    }
}
