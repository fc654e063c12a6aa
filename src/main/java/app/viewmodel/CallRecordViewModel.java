/*
 * Keeps the call records in one list handed to the adapter and changed only in place, each change
 * followed by a notify call. loadRecords requests USER_MATCH_CHATS with a CallRecordsCallback;
 * showRecords replaces the rows, while onLoadFailed only updates the empty hint. Between onCreate
 * and onDestroy the model is on the EventBus, patching rows on friend status events and reloading
 * on new-friend events.
 */
package app.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.CallRecordItemAdapter;
import com.melrovo.peace.model.VoiceChatRecords;

import app.base.ui.BaseActivity;
import app.common.event.FriendStatusEvent;
import app.common.event.UserFriendsAddEvent;
import app.net.http.HttpManager;
import app.ui.base.PageLifecycle;
import d.b.a.http.ApiEndpoint;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Call record page (layout_call_record): the past random calls from /users/matchChats, each with
 * its friend button. Friend status changes update the rows.
 */
public class CallRecordViewModel implements PageLifecycle {

    /**
     * Given to the adapter at construction; this class never reassigns it and only clears, fills
     * or edits its entries.
     */
    private final List<VoiceChatRecords> records = new ArrayList<>();

    public final CallRecordItemAdapter adapter;

    public final ListStateViewModel contentLoading = new ListStateViewModel();

    public final DividerItemDecoration decoration;

    public final LinearLayoutManager layoutManager;

    public CallRecordViewModel(BaseActivity activity) {
        adapter = new CallRecordItemAdapter(activity, records);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        decoration = new DividerItemDecoration(activity, RecyclerView.VERTICAL);
        // record_divider replaces the default divider drawn between rows.
        Drawable divider = activity.getResources().getDrawable(R.drawable.record_divider);
        decoration.setDrawable(divider);

        // The empty state shows the no-record icon and the noContent text.
        contentLoading.emptyIcon.set(R.mipmap.ic_blank_norecord);
        contentLoading.emptyText.set(R.string.noContent);
    }

    @Override
    public int getLayoutId() {
        return 34;
    }

    @Override
    public void onCreate() {
        // Registers for the friend events below; onDestroy must unregister, or the bus keeps this
        // model alive.
        EventBus.getDefault().register(this);
        loadRecords();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    final void loadRecords() {
        HttpManager.request(ApiEndpoint.USER_MATCH_CHATS, null, new CallRecordsCallback(this));
    }

    /**
     * As on the other lists, isLoading shows the empty hint (no records); showEmpty would show its
     * action button, which this page has none of.
     */
    final void showRecords(List<VoiceChatRecords> result) {
        // Clearing first means a reload never duplicates rows: 3 old rows and a result of 5 leave
        // 5, and a null result leaves none.
        records.clear();
        if (result != null) {
            records.addAll(result);
        }
        adapter.notifyDataSetChanged();
        // True exactly when no rows remain after the update.
        contentLoading.isLoading.set(records.isEmpty());
    }

    final void onLoadFailed() {
        // A failed load keeps any rows already shown; the empty hint appears only if there were
        // none.
        contentLoading.isLoading.set(records.isEmpty());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendStatusChange(FriendStatusEvent event) {
        // The loop does not stop at the first match, so every row of that user is updated; rows
        // without user info are skipped.
        for (int i = 0; i < records.size(); i++) {
            VoiceChatRecords record = records.get(i);
            if (record.getUserBasicInfo() != null
                    && record.getUserBasicInfo().getUserId() == event.getUserId()) {
                record.setFriendStatus(event.getValue());
                // Only the changed row is redrawn, not the whole list.
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * A new friend changes the status of that user's rows, so the records are asked for again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendAddEvent(UserFriendsAddEvent event) {
        loadRecords();
    }
}
