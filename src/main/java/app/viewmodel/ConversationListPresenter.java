/*
 * Keeps the conversation list and its header item in step with the database. onCreate registers
 * with EventBus, adds the header and hands a ConversationLoader to ChatDbManager.runInDb. The
 * loader posts a ConversationRefreshTask that rewrites the shared conversations list, then sends
 * REFRESH_WHAT, whose handling redraws the list and reloads the header. Database events of types 6
 * or 7 schedule another load through the handler. Self events schedule a redraw. User info events
 * patch a single row in place.
 */
package app.viewmodel;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ConversationAdapter;
import com.melrovo.peace.model.dbmodel.MConversation;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.protobuf.UserProtobuf;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.ui.binding.MessageTopItemBinding;
import app.db.manager.ChatDbManager;
import app.common.event.DbModelEvent;
import app.common.event.EmptyEvent;
import app.common.event.SelfEvent;
import app.common.event.UserInfoChangeEvent;
import d.h.a.dialog.FragmentHost;
import app.ui.base.PageLifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationListPresenter implements PageLifecycle, HandlerCallback {
    /**
     * Delay for redraws after a SelfEvent, and the value lastRefreshTime starts at in onCreate.
     */
    private static final long REFRESH_DELAY_MS = 500L;
    private static final int LOAD_CONVERSATIONS_WHAT = 1;
    private static final int REFRESH_WHAT = 2;


    private SystemMessageItemViewModel topItemViewModel;
    public final ListStateViewModel viewModel = new ListStateViewModel();

    /**
     * Set by an EmptyEvent and consumed by refreshIfNeeded, which redraws once and clears it.
     */
    private boolean needsRefresh;
    /**
     * Delay before a reload triggered by a database event, in the same unit as REFRESH_DELAY_MS.
     * Example: a type 6 event right after onCreate reloads 500 later; once a REFRESH_WHAT message
     * has been handled it is 0, so later events are scheduled with no delay.
     */
    private long lastRefreshTime;

    WeakCallbackHandler handler;
    private final FragmentHost fragment;

    final List<MConversation> conversations;
    public ConversationAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public DividerItemDecoration divider;

    public ConversationListPresenter(FragmentHost host) {
        handler = new WeakCallbackHandler(this);
        fragment = host;
        // The same list instance is handed to the adapter, and the refresh task rewrites its
        // contents rather than replacing the field.
        conversations = Collections.synchronizedList(new ArrayList<MConversation>());
        adapter = new ConversationAdapter(host, conversations);
        layoutManager = new LinearLayoutManager(fragment.getAlertHelper(), LinearLayoutManager.VERTICAL, false);
        divider = new DividerItemDecoration(fragment.getAlertHelper(), 1);
        divider.setDrawable(fragment.getFragment().getResources().getDrawable(R.drawable.list_divider));
        viewModel.emptyIcon.set(R.mipmap.ic_blank_norecord);
        viewModel.emptyText.set(R.string.msgEmptyHint);
    }

    private void loadConversations() {
        ChatDbManager.runInDb(new ConversationLoader(this), true);
    }

    @Override
    public int getLayoutId() {
        return 21;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageChangeEvent(DbModelEvent event) {
        if (event.getValue() == null)
            return;
        int type = event.getValue().getDBType();
        // Only these two database model types trigger a reload; other types are ignored.
        if (type == 6 || type == 7) {
            if (handler != null)
                handler.sendUniqueDelayed(LOAD_CONVERSATIONS_WHAT, lastRefreshTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshConversationEvent(EmptyEvent event) {
        // Only marks the list as stale; nothing is redrawn until refreshIfNeeded is called.
        needsRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationChangeEvent(SelfEvent event) {
        handler.sendUniqueDelayed(REFRESH_WHAT, REFRESH_DELAY_MS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        UserProtobuf.UserBasicResp user = event.getValue().getUserBasic();
        //refresh conversation user info if it is the user
        synchronized (conversations) {
            for (MConversation conversation : conversations) {
                if (conversation.getUserBasic() == null) continue;
                if (conversation.getUserBasic().getUserId() == user.getUserId()) {
                    conversation.setUserBasic(UserBasic.get(user.getUserId()));
                    adapter.notifyItemChanged(conversations.indexOf(conversation));
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate() {
        // Database events arriving before the first load completes wait this long before
        // reloading.
        lastRefreshTime = REFRESH_DELAY_MS;
        EventBus.getDefault().register(this);
        // The header is added before the first load starts.
        addTopItem();
        loadConversations();
    }

    public void refreshIfNeeded() {
        if (needsRefresh) {
            adapter.notifyDataSetChanged();
            needsRefresh = false;
        }
    }

    private void addTopItem() {
        MessageTopItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(fragment.getAlertHelper()),
                R.layout.layout_message_top_item, null, false);
        topItemViewModel = new SystemMessageItemViewModel();
        item.setModel(topItemViewModel);
        item.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fragment.getAlertHelper().getResources().getDimensionPixelOffset(R.dimen.universalSetBoxHeight)));
        adapter.addHeaderView(item.getRoot());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LOAD_CONVERSATIONS_WHAT:
                loadConversations();
                break;
            case REFRESH_WHAT:
                // Reset after each completed load, so later database events reload without delay.
                lastRefreshTime = 0;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (topItemViewModel != null)
                    topItemViewModel.loadAsync();
                break;
        }
    }
}
