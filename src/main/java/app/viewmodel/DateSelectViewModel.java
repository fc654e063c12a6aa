/*
 * Drives a date-based content page: a tab strip mapped onto groups of content fragments in a
 * pager, a date picker that takes the place of the tabs, a day and month header, and an entrance
 * whose visibility follows a daily time window. onCreate registers with EventBus, loads the latest
 * content through ContentNavigator, sets up the startup dialog queue and listens for system time
 * changes. onDestroy removes the registration, the receiver and the timer. groupPositions maps
 * each tab index to the index of its fragment group, and onTabSelected and onContentSelected use
 * it to keep selectedTab and selectedContent in step. Date picks arrive as DatePikeEvent and
 * red-dot changes as ShowEvent.
 */
package app.viewmodel;

import rx.Subscription;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;
import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ContentPagerAdapter;
import com.melrovo.peace.model.ContentNavigator;
import com.melrovo.peace.model.ContentSortItem;
import com.melrovo.peace.model.DatePikeModel;
import com.melrovo.peace.model.SystemConfig;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.dalvatra.lib.log.ILogger;
import app.common.DateUtils2;
import d.b.a.chat.list.DialogQueue;
import app.common.event.DatePikeEvent;
import app.common.event.ShowEvent;
import app.feature.ChatHelper;
import app.ui.fragment.DatePickFragment;
import app.base.ui.BaseActivity;
import app.notify.NotificationSender;
import app.receiver2.ActionReceiver;
import d.h.a.dialog.DestroyAwareDialog;
import app.ui.base.PageLifecycle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日期选择ViewModel
 */

public class DateSelectViewModel extends BaseObservable implements PageLifecycle {

    DestroyAwareDialog activityView;

    /**
     * Pending one-shot timer that re-evaluates entrance visibility; each schedule replaces it, and
     * onDestroy unsubscribes it.
     */
    private Subscription timerSubscription;

    //标签页组件列表
    private ArrayList<CustomTabEntity> tabItems;

    //当前选中的标签编号
    public final ObservableInt selectedTab = new ObservableInt();

    //当前选中的内容编号
    public final ObservableInt selectedContent = new ObservableInt();

    //内容是否跟着滑动切换
    public final ObservableBoolean contentSwitching = new ObservableBoolean();

    //日期选择器
    public final ObservableField<Fragment> pickerFragment = new ObservableField<>();

    //当前日期-日
    public final ObservableField<String> dayText = new ObservableField<>();

    //当前日期-月
    public final ObservableField<String> monthText = new ObservableField<>();

    //是否显示标签
    public final ObservableBoolean showTabs = new ObservableBoolean();

    //内容区域
    public final ListStateViewModel emptyState = new ListStateViewModel();

    //异性交友入口的可见性
    public final ObservableBoolean entranceVisible = new ObservableBoolean();

    /**
     * Red dot on the entrance, set from ShowEvent values that are either posted over EventBus or
     * built locally from the "accompany_entrance_hint" flag.
     */
    public final ObservableBoolean accompanyRedDot = new ObservableBoolean();

    /**
     * 显示到内容组最后一个的标记
     */
    private int currentPosition;

    /**
     * 内容组fragment管理器
     */
    ContentNavigator dateModel;

    /**
     * 内容标签页排序后与内容组编号的映射
     */
    private ArrayList<Integer> groupPositions;

    //消息展示队列
    DialogQueue presenter;

    /**
     * Receives ACTION_TIME_CHANGED so that content reloads when the system clock is changed; it is
     * created and registered in onCreate and unregistered in onDestroy.
     */
    private ActionReceiver timeChangeReceiver;

    private FragmentManager fragmentManager;

    private FragmentStatePagerAdapter pagerAdapter;

    public Action1<Void> firstClick = new RefreshOnVoidAction(this);

    public Action1<Void> secondClick = new OpenSettingsAction(this);

    public Action1<Void> thirdClick = new ResumeAfterAction(this);

    private boolean destroyed;

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public String getPageName() {
        return "date_select";
    }

    /**
     * The pager adapter is built over ContentNavigator's group fragment list, the same list that
     * updateTabs searches, so tab indices and page indices refer to one shared list; tabs start
     * out visible.
     */
    public DateSelectViewModel(DestroyAwareDialog baseDialog) {
        activityView = baseDialog;
        fragmentManager = baseDialog.getAlertHelper().getSupportFragmentManager();
        showTabs.set(true);
        tabItems = new ArrayList<>();
        dateModel = new ContentNavigator(this);
        pagerAdapter = new ContentPagerAdapter(baseDialog.getAlertHelper().getSupportFragmentManager(),
                this.dateModel.getGroupFragments());
    }

    private TabTitle createTab(int nameRes) {
        return new TabTitle(activityView.getAlertHelper().getString(nameRes));
    }

    @Bindable
    public ArrayList<CustomTabEntity> getTabItems() {
        return tabItems;
    }

    @Bindable
    public FragmentStatePagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * 内容标签页。
     */
    private class TabTitle implements CustomTabEntity {

        private String title;

        TabTitle(String title) {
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

    /**
     * 显示日期选择器
     */
    final void showDatePicker() {
        // A new fragment is created on every call, so the picker always gets the current latest,
        // start and shown times as its arguments; the tabs are hidden while it is shown.
        pickerFragment.set(createDateFragment());
        showTabs.set(false);
    }

    /**
     * 隐藏日期选择器
     *
     * @return 日期选择器已经隐藏，返回false
     */
    final boolean hideDatePicker() {
        // Acts only while a picker is shown, so repeated calls do nothing and the return value
        // tells the caller whether anything was closed.
        if (pickerFragment.get() != null) {
            pickerFragment.set((Fragment) null);
            showTabs.set(true);
            return true;
        }
        return false;
    }

    /**
     * 创建日期fragment
     */
    private DatePickFragment createDateFragment() {
        DatePickFragment fragment = new DatePickFragment();
        Bundle arguments = new Bundle();
        // latest_time and show_time come from ContentNavigator and start_time from SystemConfig;
        // the picker reads them under these keys.
        arguments.putLong("latest_time", dateModel.getLastTime());
        arguments.putLong("start_time", SystemConfig.load().getLocalStartTime());
        arguments.putLong("show_time", dateModel.getSelectedTime());
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 首次固定入口时，打开异性交友的小红点。
     */
    final void markAccompanyEntrance() {
        // Runs only the first time. The fixed flag is set permanently, and the hint flag turns the
        // red dot on until SettingsViewModel.clearAccompanyHint turns it off.
        if (!SPUtils.getInstance("jmconfig")
                .getBoolean("fixed_accompany_entrance", false)) {
            SPUtils.getInstance("jmconfig")
                    .put("fixed_accompany_entrance", true);
            SPUtils.getInstance("jmconfig")
                    .put("accompany_entrance_hint", true);
            ShowEvent showEvent = new ShowEvent();
            showEvent.setValue(true);
            // Calls the subscriber method directly instead of posting, so only this view model's
            // red dot is updated.
            setAccompanyRedDot(showEvent);
        }
    }

    private void refreshAccompanyRedDot() {
        ShowEvent showEvent = new ShowEvent();
        if (SPUtils.getInstance("jmconfig")
                .getBoolean("accompany_entrance_hint", false)) {
            showEvent.setValue(true);
        } else {
            showEvent.setValue(false);
        }
        setAccompanyRedDot(showEvent);
    }

    /***
     * 更新空列表的提示
     * @param refreshing 列表是否为空
     * @param latestError 是否为网络错误
     */
    public void showEmptyState(boolean refreshing, boolean latestError) {
        // The loading flag follows refreshing; when refreshing is false, the method returns and
        // the empty-state text, icon and retry action keep their previous values.
        emptyState.isLoading.set(refreshing);
        if (!refreshing) {
            return;
        }
        // A network error gets a retry action that refreshes through RefreshLikeAction; plain
        // empty content sets the retry action to null.
        if (latestError) {
            emptyState.emptyText.set(R.string.noNet);
            emptyState.emptyIcon.set(R.mipmap.ic_net);
            emptyState.onRetry.set(new RefreshLikeAction(this));
        } else {
            emptyState.emptyText.set(R.string.noContent);
            emptyState.emptyIcon.set(R.mipmap.ic_empty);
            emptyState.onRetry.set(null);
        }
    }

    /**
     * 正在加载过后并且对话列表不空，显示真正内容
     */
    public boolean shouldShowContent(boolean empty, boolean idle) {
        // True only for a non-empty list that is idle, e.g. empty=false and idle=true gives true;
        // the other three combinations give false.
        return (!empty && idle);
    }

    /**
     * 标签页切换
     */
    public void onTabSelected(int position) {
        //如果正在滑动标签，跳过中间页面
        if (position == currentPosition) {
            // One selection equal to the primed index is swallowed, and currentPosition is then
            // cleared to -1 so later selections go through; setupTabs primes it with the last tab
            // index.
            currentPosition = -1;
            return;
        }
        //tab页手动切换
        currentPosition = -1;
        selectedContent.set(position);
        //判断是否需要切换内容组
        int tab = groupPositions.indexOf(position);
        // indexOf returns -1 when the chosen group is not in the current tab mapping. Such a
        // group, or any index outside 0..size-1, asks ContentNavigator to showSelected and looks
        // the tab up again in the rebuilt mapping.
        dateModel.selectGroup(position);
        if (tab < 0 || tab >= tabItems.size()) {
            ILogger.getLogger("READ")
                    .info("slide another content group,reset content group");
            //需要根据内容调整标签位置
            dateModel.showSelected();
            tab = groupPositions.indexOf(position);
            selectedTab.set(tab);
            return;
        }
        selectedTab.set(tab);
    }

    /**
     * 滑动页面切换标签
     */
    public void onContentSelected(int position) {
        //切换页面
        selectedTab.set(position);
        //切换内容。不是正在滑动，说明正在自动切换
        contentSwitching.set(true);
        // ArrayList.get throws when position is outside the current tab list, so tabs must be
        // loaded before the pager reports a page.
        selectedContent.set(groupPositions.get(position));
    }

    @Override
    public int getLayoutId() {
        return 35;
    }

    @Override
    public void onCreate() {
        // Registration activates the two @Subscribe handlers below, and onDestroy unregisters it;
        // registering twice without a destroy in between would make EventBus throw.
        EventBus.getDefault().register(this);
        destroyed = false;
        // groupPositions is created here rather than in the constructor, so the tab methods that
        // clear or read it will fail with a null reference if they run before onCreate.
        groupPositions = new ArrayList<>();
        dateModel.loadLatest();
        initPresenter();
        refreshAccompanyRedDot();
        updateEntranceVisibility();
        timeChangeReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        timeChangeReceiver.register(activityView.getAlertHelper(), filter);
        // Time changes reload content through ReloadOnBroadcastAction.
        timeChangeReceiver.setCallback(new ReloadOnBroadcastAction(this));
        showNotificationHint();
    }

    /**
     * 若系统的通知权限被关闭，显示开启提示框
     */
    private void showNotificationHint() {
        Context context = activityView.getAlertHelper();
        // The prompt is shown only when notifications are disabled for the app; confirming it runs
        // OpenNotificationAction.
        if (!NotificationSender.getInstance().areEnabled(context)) {
            activityView.showAlert(null, context.getString(R.string.openNotificationHint), context
                    .getString(R.string.openNotification), context.getString(R.string.cancel), new OpenNotificationAction(this));
        }
    }

    /**
     * 根据配置表展示入口
     */
    final void updateEntranceVisibility() {
        // All times are minutes since midnight. A duration of 0 or less hides the entrance. Too
        // few continuous open days returns early and leaves visibility as it was, with no timer
        // scheduled.
        int duration = SystemConfig.load().getEntranceDuration();
        if (duration <= 0) {
            entranceVisible.set(false);
            return;
        }
        if (ChatHelper.getContinuousOpenDays() < SystemConfig.load().getDaysBeforeEntrance()) {
            return;
        }
        //获取入口时间
        int openTime = SystemConfig.load().getEntranceOpenTime();
        // Clamps to one day, so a duration of 1440 or more makes closeTime equal openTime and the
        // entrance stays open all day.
        if (duration > 24 * 60) {
            duration = 24 * 60;
        }
        // Example: an open time of 1320 (22:00) with a duration of 180 gives a close time of (1320
        // + 180) % 1440 = 60 (01:00), a window that crosses midnight.
        int closeTime = (openTime + duration) % (24 * 60);
        Calendar curTime = Calendar.getInstance();
        int curMinute = curTime.get(Calendar.MINUTE) + curTime.get(Calendar.HOUR_OF_DAY) * 60;
        //关闭时间与开启时间相等，一直打开
        if (closeTime % (24 * 60) == openTime) {
            // No timer is scheduled in this branch, since the window covers the whole day.
            entranceVisible.set(true);
        }
        //不跨越零点
        else if ((openTime < closeTime && (curMinute >= openTime && curMinute < closeTime)) ||
                //跨越零点
                (openTime > closeTime && (curMinute < closeTime || curMinute >= openTime))) {
            // Inside the window. Example: at 23:30 (1410) with close 60, curMinute >= open, so the
            // entrance is visible and the timer waits 60 + 1440 - 1410 = 90 minutes until closing.
            entranceVisible.set(true);
            //计算离关闭的时间
            int minuteRemain = closeTime > curMinute ? closeTime - curMinute :
                    closeTime + 24 * 60 - curMinute;
            scheduleEntranceTimer(minuteRemain);
        } else {
            // Outside the window. Example: at 12:00 (720) with open 1320, the timer waits 1320 -
            // 720 = 600 minutes until reopening.
            entranceVisible.set(false);
            //计算离开启的时间
            int minuteRemain = openTime > curMinute ? openTime - curMinute :
                    openTime + 24 * 60 - curMinute;
            scheduleEntranceTimer(minuteRemain);
        }
    }

    /**
     * 等待到下一次切换的时刻
     */
    private void scheduleEntranceTimer(int waitMinute) {
        // Cancels any earlier timer so that at most one re-evaluation is pending.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        // Fires once, after waitMinute minutes, on the main thread, and hands the tick to
        // ReloadOnTimerAction.
        timerSubscription = Observable.timer(waitMinute, TimeUnit
                .MINUTES)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReloadOnTimerAction(this));
    }

    private void initPresenter() {
        presenter = new DialogQueue(activityView);
        // The chained setCode calls register three codes on the queue. The delayed task casts the
        // alert helper, so the host activity must be a BaseActivity; the task runs 500 ms later.
        presenter.setCode(10).setCode(16).setCode(17);
        ((BaseActivity) (activityView.getAlertHelper())).getLoadingHelper().postDelayed(new RunLikeRefreshTask(this), 500);
    }

    @Override
    public void onDestroy() {
        //清除任务
        EventBus.getDefault().unregister(this);
        destroyed = true;
        // Unregisters from the same activity context that onCreate registered with.
        timeChangeReceiver.unregister(activityView.getAlertHelper());
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * 挑选指定日期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadAssignDay(DatePikeEvent event) {
        DatePikeModel model = event.getValue();
        int year = model.getDateMonth().getYear();
        int month = model.getDateMonth().getMonth();
        int day = model.getDay();
        // The picker is closed before the chosen date is handed to ContentNavigator.
        hideDatePicker();
        dateModel.selectDate(year, month, day);
    }

    /**
     * 更新异性交友小红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAccompanyRedDot(ShowEvent showEvent) {
        accompanyRedDot.set(showEvent.getValue());
    }

    /**
     * 更新日期
     */
    private void updateDateText(int year, int month, int d) {
        // The month comes straight from Calendar when called through setDate, so it is zero-based
        // when DateUtils2 formats it.
        dayText.set(String.valueOf(d));
        monthText.set(DateUtils2.formatMonth(year, month));
    }

    private void setDate(long time) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(time);
        updateDateText(dateCalendar.get(Calendar.YEAR),
                dateCalendar.get(Calendar.MONTH),
                dateCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 关闭日期选择器
     *
     * @return 日期选择器原本显示并已关闭时返回true
     */
    public boolean closeDatePicker() {
        return hideDatePicker();
    }

    /**
     * 按照默认的流程加载内容信息
     */
    public void setupTabs(long time, ContentSortItem[] contentItems) {
        loadTabs(time, contentItems);
        currentPosition = groupPositions.size() - 1;
        // A shift of 0 only tells the adapter its data changed and does not move the current page.
        refreshContent(0);
        //默认显示第一个tab
        selectedContent.set(groupPositions.get(0));
        // notifyChange makes observers fire even when the first group was already selected,
        // because ObservableInt.set does not notify for an equal value.
        selectedContent.notifyChange();
    }

    /**
     * 刷新内容
     */
    public void loadTabs(long time, ContentSortItem[] contentItems) {
        setDate(time);
        updateTabs(contentItems);
        validateSelectedTab();
    }

    /**
     * 更新标签项
     */
    public void updateTabs(ContentSortItem[] fragments) {
        //更新标签,并转换为临时映射
        tabItems.clear();
        groupPositions.clear();
        for (ContentSortItem fragmentInfo : fragments) {
            // Lookup depends on ContentSortItem equality with the group list entries; an item that
            // is not found maps to -1, which the tab and content handlers then treat as out of
            // range.
            int groupPosition = dateModel.getGroupFragments().indexOf(fragmentInfo);
            groupPositions.add(groupPosition);
            tabItems.add(createTab(fragmentInfo.getTitleRes()));
        }
        validateSelectedTab();
    }

    /**
     * 更新内容
     */
    public void refreshContent(int position) {
        pagerAdapter.notifyDataSetChanged();
        //强制切换到新的位置
        if (position != 0) {
            // Moves the selection by position pages relative to the current one, with
            // contentSwitching cleared first; e.g. a current value of 3 and position -1 selects 2.
            int old = selectedContent.get();
            contentSwitching.set(false);
            selectedContent.set(old + position);
        }
    }

    /**
     * 通过选中的内容来修复选中的标签位置
     */
    private void validateSelectedTab() {
        // Only an out-of-range tab is repaired. It is found by mapping selectedContent back
        // through groupPositions, and falls back to tab 0 when that content has no tab.
        if (selectedTab.get() < 0 || selectedTab.get() >= tabItems.size()) {
            ILogger.getLogger("READ").warn("select tab size illegal");
            //可能的错误处理：选择的内容相应的标签为空
            int selectPosition = selectedContent.get();
            int targetTab = groupPositions.indexOf(selectPosition);
            if (targetTab < 0 || targetTab >= tabItems.size()) {
                targetTab = 0;
            }
            selectedTab.set(targetTab);
        }
        // Notifies the bound property with id 5 on every call, even when no tab was changed.
        notifyPropertyChanged(5);
    }
}
