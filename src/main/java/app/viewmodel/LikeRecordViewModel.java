/*
 * Drives the liked content screen. A list of ContentRecord rows is shared with LikeListAdapter,
 * and a swipe helper reveals each row's delete action. Row clicks arrive as ContentRecordEvent and
 * either unlike the record or open its detail fragment in the same page. ContentDbEvent keeps the
 * list in sync: unliked records are removed and newly liked ones trigger a reload. Back presses
 * first close an open detail before the activity handles them.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.enums.DbOperation;
import app.common.event.ContentDbEvent;
import app.common.event.ContentRecordEvent;
import app.db.manager.ChatDbManager;
import d.b.a.http.ApiEndpoint;
import app.net.http.HttpManager;
import request.params.RequestParams;
import app.ui.base.PageLifecycle;
import d.h.a.dialog.DestroyAwareDialog;
import app.ui.fragment.ArticleFragment;
import app.ui.fragment.ContentFragment;
import app.ui.fragment.MusicFragment;
import app.ui.fragment.PoetryFragment;
import com.melrovo.peace.R;
import com.melrovo.peace.adapter.LikeListAdapter;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.melrovo.peace.view.activity.LikeRecordActivity;
import com.dalvatra.lib.widget.adapter.recycler.SwipeViewHolder;
import com.dalvatra.lib.widget.swipe.SwipeItemCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeRecordViewModel implements PageLifecycle {

    /**
     * The adapter is built over the same records list, so every change must mutate that list in
     * place and then notify the adapter.
     */
    public final ObservableField<LikeListAdapter> adapter = new ObservableField<>();
    public final ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>();
    /**
     * Non-null while a detail fragment is showing; handleBackPressed uses that to decide whether
     * it consumes the back press.
     */
    public final ObservableField<ContentFragment> currentFragment = new ObservableField<>();
    public DividerItemDecoration itemDecoration;
    /**
     * Set true when a detail opens and false when it closes.
     */
    public final ObservableBoolean isEmpty = new ObservableBoolean();

    public final ListStateViewModel emptyState = new ListStateViewModel();

    /**
     * Never reassigned after construction, because the adapter keeps a reference to this exact
     * list.
     */
    List<ContentRecord> records;
    private FragmentManager fragmentManager;
    private LikeRecordActivity activity;

    /**
     * Swipe callback shared with the ItemTouchHelper; closeOpened() on it snaps back any row left
     * open.
     */
    private SwipeItemCallback adapterWrapper;
    public final ItemTouchHelper headerAdapter;

    /**
     * The dialog's alert helper must be a LikeRecordActivity, since the cast is unchecked and its
     * clearTitle and initView are called later.
     */
    public LikeRecordViewModel(DestroyAwareDialog activityView) {
        this.activity = (LikeRecordActivity) activityView.getAlertHelper();
        this.fragmentManager = activity.getSupportFragmentManager();
        records = new ArrayList<>();
        adapter.set(new LikeListAdapter(activity, records));
        layoutManager.set(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        itemDecoration = new DividerItemDecoration(activity, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(activity.getResources().getDrawable(R.drawable.record_divider));
        emptyState.emptyIcon.set(R.mipmap.ic_empty);
        emptyState.emptyText.set(R.string.noLikeContent);
        adapterWrapper = new SwipeItemCallback();
        headerAdapter = new ItemTouchHelper(adapterWrapper);
    }


    /**
     * Shows the empty state's isLoading flag while the list holds no rows.
     */
    final void updateEmptyState() {
        emptyState.isLoading.set(records.size() <= 0);
    }

    @Override
    public int getLayoutId() {
        return 19;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLickRecordClick(ContentRecordEvent event) {
        switch (event.getType()) {
            // 0 comes from a row's delete button, 1 from a click on the row
            case 0:
                unlikeRecord(event.getValue(), event.getViewHolder());
                break;
            case 1:
                // Any row left swiped open is closed before the detail replaces the list.
                adapterWrapper.closeOpened();
                openDetail(event.getValue());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentRecordChange(ContentDbEvent event) {
        ContentRecord model = event.getValue();
        // A record no longer liked is removed in place. A newly liked one forces a full reload,
        // since its position in the list is unknown. A null value is ignored.
        if (model != null && !model.getHasLike()) {
            removeRecord(model.getContentId(), model.getContentType());
        } else if (model != null && model.getHasLike()) {
            reloadRecords();
        }
    }

    public void onScrollChanged(RecyclerView recyclerView, int newState) {
        // Dragging or settling closes any row left open, so swipe actions never scroll along with
        // the list.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                adapterWrapper.closeOpened();
                break;
            default:
                break;
        }
    }

    /**
     * Removes only the first row whose id and type both match, then stops. For example, id 42 type
     * 2 removes a poetry row but not an article with id 42.
     */
    private void removeRecord(long contentId, int contentType) {
        int size = records.size();
        for (int i = 0; i < size; i++) {
            ContentRecord record = records.get(i);
            if (record.getContentId() == contentId && record.getContentType() == contentType) {
                records.remove(record);
                adapter.get().notifyItemRemoved(i);
                // After the removal, index i holds the following row, which is redrawn here.
                adapter.get().notifyItemChanged(i);
                updateEmptyState();
                return;
            }
        }
    }

    private void reloadRecords() {
        // The query result is copied into the existing list with clear and addAll, so the adapter
        // keeps the same list.
        List<ContentRecord> temp = ChatDbManager.callListInDb(new ContentRecordsCallable(this));
        records.clear();
        records.addAll(temp);
        adapter.get().notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * The ContentDbEvent posted last carries hasLike false, and this class's own
     * onContentRecordChange receives it and removes the row. That is how an unlike empties its
     * row.
     */
    private void unlikeRecord(ContentRecord record, SwipeViewHolder viewHolder) {
        record.setLike(false);
        // 网络请求
        sendUnlikeRequest(record);
        // 持久化修改
        ChatDbManager.runInDb2(new SaveRecordTask2(this, record));
        // event bus
        ContentDbEvent event = new ContentDbEvent();
        event.setValue(record);
        event.setDbStatus(DbOperation.UPDATE);
        EventBus.getDefault().post(event);
    }

    /**
     * The server identifies liked content by id plus type, matching the key used by removeRecord.
     */
    private void sendUnlikeRequest(ContentRecord record) {
        RequestParams params = new RequestParams();
        params.putLong("id", record.getContentId());
        params.putInt("type", record.getContentType());
        HttpManager.request(ApiEndpoint.CONTENT_DECR_LIKE, params,
                new UnreadCountSubscriber(this));
    }

    /**
     * Type 1 opens music with looping turned off, 2 opens poetry and 3 opens an article. Any other
     * type returns before any state changes, so nothing opens.
     */
    private void openDetail(ContentRecord record) {
        Bundle bundle = new Bundle();
        ContentFragment fragment;
        switch (record.getContentType()) {
            case 1:
                fragment = new MusicFragment();
                bundle.putBoolean("loop_play_music", false);
                break;
            case 2:
                fragment = new PoetryFragment();
                break;
            case 3:
                fragment = new ArticleFragment();
                break;
            default:
                return;
        }
        isEmpty.set(true);
        bundle.putLong("content_id", record.getContentId());
        bundle.putLong("content_time", record.getDate());
        bundle.putInt("content_type", record.getContentType());
        fragment.setArguments(bundle);
        currentFragment.set(fragment);
        activity.clearTitle();
    }

    public String getTag() {
        return "content_detail";
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * Returns true when it closed an open detail and restored the activity's view, and false when
     * the caller should handle back itself.
     */
    public boolean handleBackPressed() {
        if (currentFragment.get() != null) {
            currentFragment.set(null);
            isEmpty.set(false);
            activity.initView();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        // Registration comes before the load is queued, so changes posted while the first load
        // runs still reach this instance.
        ChatDbManager.runInDb(new LikeRecordRefresh(this));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public boolean onBackPressed() {
        return handleBackPressed();
    }
}
