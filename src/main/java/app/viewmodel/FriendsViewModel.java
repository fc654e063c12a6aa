/*
 * Backs the friends screen: a tab strip and pager, plus counters for friends, unread requests and
 * messages. Counts come from three sources. updateCount reads the database directly, loadFriends
 * asks the user API, and EventBus events update the counters while the page is registered.
 * Database changes of one type are routed through a weak handler so the recount runs a moment
 * later on the main thread.
 */
package app.viewmodel;

import android.os.Message;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.viewpager.widget.PagerAdapter;

import app.common.event.DbModelEvent;
import app.common.event.FriendNumEvent;
import app.common.event.FriendRequestEvent;
import app.common.event.FriendStatusEvent;
import app.db.manager.ChatDbManager;
import d.b.a.http.callback.UserApi;
import app.ui.base.PageLifecycle;
import d.h.a.dialog.DestroyAwareDialog;
import com.melrovo.peace.R;
import com.melrovo.peace.adapter.MainPagerAdapter;
import com.melrovo.peace.model.dbmodel.DBModel;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;
import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsViewModel implements PageLifecycle, HandlerCallback {
    public static final int TAB_FRIENDS = 0;
    public static final int TAB_REQUESTS = 1;

    /**
     * The only message handleMessage acts on; it triggers a fresh unread request count.
     */
    private static final int MSG_UNREAD = 1;

    public final ObservableInt selectedTab = new ObservableInt();
    public final ObservableInt pageIndex = new ObservableInt();
    public ObservableArrayList<CustomTabEntity> tabs = new ObservableArrayList<>();

    public ObservableInt friendCount = new ObservableInt();
    public ObservableInt requestCount = new ObservableInt();
    public ObservableInt messageCount = new ObservableInt();

    /**
     * Weak handler that calls back into handleMessage; used to delay the recount after database
     * changes.
     */
    public WeakCallbackHandler delayedHandler;
    public PagerAdapter pagerAdapter;
    public Action1 refreshCallback = new CallRecordAction(this);

    DestroyAwareDialog view;

    /**
     * Builds one text-only tab per entry of the friendsTabs string array, then fills requestCount
     * from the database and starts the API count, so the page shows numbers before any event
     * arrives.
     */
    public FriendsViewModel(DestroyAwareDialog iActivityView) {
        this.view = iActivityView;
        delayedHandler = new WeakCallbackHandler(this);
        pagerAdapter = new MainPagerAdapter(iActivityView.getAlertHelper().getSupportFragmentManager());
        String[] array = iActivityView.getAlertHelper().getResources().getStringArray(R.array.friendsTabs);
        for (String title : array) {
            tabs.add(new FriendsTab(title));
        }
        updateCount();
        loadFriends();
    }

    @Override
    public int getLayoutId() {
        return 21;
    }

    @Override
    public void onCreate() {
        // Events are only received between onCreate and onDestroy; anything posted earlier is not
        // seen by this instance.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageChangeEvent(DbModelEvent event) {
        DBModel dbModel = event.getValue();
        // Only database changes of type 6 trigger a recount, and only 200 ms later through
        // MSG_UNREAD rather than at once.
        if (dbModel.getDBType() == 6) {
            delayedHandler.sendUniqueDelayed(MSG_UNREAD, 200L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendRequestEvent(FriendRequestEvent event) {
        // A null payload resets the message count to 0 instead of keeping the old value.
        messageCount.set(event.getValue() == null ? 0 : event.getValue().getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendQueryEvent(FriendNumEvent event) {
        friendCount.set(event.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendStatusChange(FriendStatusEvent event) {
        // Only a change that makes someone a friend refreshes the counts; sent or received
        // requests are ignored here.
        if (event.getValue().isFriend()) {
            loadFriends();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UNREAD:
                updateCount();
                break;
        }
    }

    private void updateCount() {
        // The count comes from UnreadCountCallable run through ChatDbManager.callInDb and is
        // unboxed into requestCount.
        requestCount.set(ChatDbManager.callInDb(new UnreadCountCallable(this)).intValue());
    }

    /**
     * Tab clicks and pager swipes both set pageIndex and selectedTab to the same position, keeping
     * the tab strip and pager in step whichever one the user moves.
     */
    public void onTabSelected(int position) {
        pageIndex.set(position);
        selectedTab.set(position);
    }

    public void onPageSelected(int position) {
        pageIndex.set(position);
        selectedTab.set(position);
    }

    private void loadFriends() {
        UserApi.getFriendsRequestCount(new UnreadCountCallback(this));
    }

    /**
     * Text-only tab entry: both icon getters return 0, which is not a valid resource id, so no
     * icon is used.
     */
    private class FriendsTab implements CustomTabEntity {
        private String title;

        FriendsTab(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
