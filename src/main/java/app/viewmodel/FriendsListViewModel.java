/*
 * Backs the friends list screen: it loads friends into a synchronized list shared with the
 * adapter, keeps them sorted by total duration with the longest first, and drives the empty-state
 * model. After onCreate registers it on the EventBus, add and status events reload the whole list,
 * a delete event removes one row, and a user-info event replaces one entry and re-sorts; onDestroy
 * must unregister it. Each reload also posts the new friend count.
 */
package app.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.FriendListAdapter;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.model.netmodel.FriendsListRes;
import com.melrovo.peace.protobuf.UserProtobuf;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.common.event.FriendNumEvent;
import app.common.event.FriendStatusEvent;
import app.common.event.UserFriendsAddEvent;
import app.common.event.UserIdEvent;
import app.common.event.UserInfoChangeEvent;
import d.h.a.dialog.FragmentHost;
import app.ui.base.PageLifecycle;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsListViewModel implements PageLifecycle {

    /**
     * This is the same instance the adapter holds, so changes show after the matching notify call;
     * because it is a synchronized wrapper, iteration must hold its lock.
     */
    private final List<UserBasic> friends;

    public final ListStateViewModel uiState;

    public FriendListAdapter friendsAdapter;

    public LinearLayoutManager layoutManager;

    public DividerItemDecoration dividerDecoration;

    private Comparator<UserBasic> durationComparator = new DurationComparator(this);

    public FriendsListViewModel(FragmentHost fromFragment) {
        friends = Collections.synchronizedList(new ObservableArrayList<UserBasic>());
        uiState = new ListStateViewModel();
        friendsAdapter = new FriendListAdapter(fromFragment.getAlertHelper(), friends);
        layoutManager = new LinearLayoutManager(fromFragment.getAlertHelper(), RecyclerView.VERTICAL, false);
        dividerDecoration = new DividerItemDecoration(fromFragment.getAlertHelper(), RecyclerView.VERTICAL);

        Drawable divider = fromFragment.getFragment().getResources().getDrawable(R.drawable.list_divider);
        dividerDecoration.setDrawable(divider);

        // Sets up the empty-state content: icon, hint, title and a button action that starts the
        // random-match check through AddFriendAction.
        uiState.emptyIcon.set(R.mipmap.ic_blank_nofriend);
        uiState.emptyText.set(R.string.friendsEmptyHint);
        uiState.showEmpty.set(true);
        uiState.title.set(fromFragment.getFragment().getString(R.string.randomMatch));
        uiState.onAction.set(new AddFriendAction(this, fromFragment));

        // The list is loaded once here, before onCreate registers for events.
        refreshFriends();
    }

    /**
     * Refresh friends list by [FriendsListRes]
     */
    private void refreshFriends() {
        List<UserBasic> userList = FriendsListRes.load();
        // The loaded list is sorted in place before it is copied in, so the shared list never
        // holds an unsorted order.
        Collections.sort(userList, durationComparator);
        // Clearing and then adding replaces the contents but keeps the instance the adapter holds.
        friends.clear();
        friends.addAll(userList);
        friendsAdapter.notifyDataSetChanged();
        // isLoading is true exactly when the loaded list is empty: zero friends gives true and
        // three give false.
        uiState.isLoading.set(userList.size() == 0);
        // The count is posted after every reload, including zero.
        EventBus.getDefault().post(new FriendNumEvent(userList.size()));
    }

    @Override
    public int getLayoutId() {
        return 21;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendAddEvent(UserFriendsAddEvent event) {
        refreshFriends();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendDelEvent(UserIdEvent event) {
        // Holds the list lock while iterating, as a synchronized list requires for iterators.
        synchronized (friends) {
            Iterator<UserBasic> iterator = friends.iterator();
            while (iterator.hasNext()) {
                UserBasic userBasic = iterator.next();
                if (userBasic.getUserId() == event.getValue()) {
                    // The index is read before removal so the adapter can be told which row went
                    // away; only the first match is removed.
                    int index = friends.indexOf(userBasic);
                    iterator.remove();
                    friendsAdapter.notifyItemRemoved(index);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendStatusChange(FriendStatusEvent event) {
        // Reloads only when the user is now a friend; other status changes leave the list as it
        // is.
        if (event.getValue().isFriend()) {
            refreshFriends();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        synchronized (friends) {
            UserProtobuf.UserBasicResp userBasic = event.getValue().getUserBasic();
            for (int i = 0; i < friends.size(); i++) {
                if (friends.get(i).getUserId() == userBasic.getUserId()) {
                    // The matching entry is replaced by a new one built from the event, carrying
                    // the event's total duration.
                    UserBasic finalUser = new UserBasic(userBasic.getUserId(), userBasic.getNickId(),
                            userBasic.getGender(), 0, userBasic.getAvatarUrl(),
                            userBasic.getHeaderThumbnail());
                    finalUser.setTotalDuration(event.getValue().getTotalDuration());
                    friends.set(i, finalUser);
                    break;
                }
            }
            // The sort and full refresh run even when no entry matched, and they handle a changed
            // duration moving the entry.
            Collections.sort(friends, durationComparator);
            friendsAdapter.notifyDataSetChanged();
        }
    }
}
