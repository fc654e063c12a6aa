/*
 * Drives day-by-day browsing of daily content. It requests a day's song, poem and article over
 * HTTP, turns each present item into a titled fragment, and tells the DateSelectViewModel which
 * tabs to show. Request callbacks return into handleGroup, which caches each day's tabs in
 * contentsByTime, marks days with nothing in emptyTimes and adds tabs to the sorted groupFragments
 * list. showPrevious and showNext step from targetTime through findAdjacentTime, either reusing a
 * cached day or requesting it. navState keeps the last request meant for display so reloadCurrent
 * can repeat it, and firstTime and lastTime bound every step.
 */
package com.melrovo.peace.model;

import android.os.Bundle;
import android.util.LongSparseArray;

import com.melrovo.peace.R;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ToastUtils;

import app.ui.fragment.ArticleFragment;
import app.ui.fragment.ContentFragment;
import app.ui.fragment.MusicFragment;
import app.ui.fragment.PoetryFragment;
import app.viewmodel.DateSelectViewModel;
import app.net.http.HttpManager;
import request.params.RequestParams;
import d.b.a.http.ApiEndpoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class ContentNavigator
{

    /**
     * Step size for paging; a neighbouring day is found only when its key differs from targetTime
     * by an exact multiple of this.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    /**
     * Cleared here and again in selectDate so only year, month and day are set, giving midnight in
     * the default time zone.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Release date to the tabs built for that day; handleGroup stores only arrays with at least
     * one tab.
     */
    private LongSparseArray<ContentSortItem[]> contentsByTime;
    /**
     * Tabs of every loaded day in one list, re-sorted after each addition and cleared only when
     * dateChanged is set.
     */
    private List<ContentSortItem> groupFragments;
    long targetTime;
    /**
     * Days whose response held no usable item; every stored value is true, and findAdjacentTime
     * steps over these keys.
     */
    private LongSparseArray<Boolean> emptyTimes;
    /**
     * Earliest day paging may reach, read once from SystemConfig.
     */
    long firstTime;

    long lastTime;
    long selectedTime;
    DateSelectViewModel viewModel;
    /**
     * Describes the last request that was meant to be shown, so reloadCurrent can replay it.
     */
    private NavState navState;
    /**
     * Set by selectDate so the next non-empty handleGroup discards all cached days before adding
     * the new one.
     */
    private boolean dateChanged;

    public ContentNavigator(DateSelectViewModel viewModel)
    {
        this.calendar.clear();
        this.contentsByTime = (new LongSparseArray());
        this.groupFragments = new ArrayList();
        this.emptyTimes = (new LongSparseArray());
        this.firstTime = SystemConfig.load().getLocalStartTime();
        this.viewModel = viewModel;
        this.navState = new NavState();
    }

    /**
     * Positions past the end are ignored; a negative one would throw from ArrayList.get. The
     * chosen tab's date becomes both selected and target day.
     */
    public void selectGroup(int position)
    {
        if (position >= this.groupFragments.size())
        {
            return;
        }

        final ContentSortItem group = (ContentSortItem) this.groupFragments.get(position);

        this.selectedTime = group.getReleaseDate();
        this.targetTime = this.selectedTime;

        group.getFragment().startLoading();
    }

    public long getSelectedTime()
    {
        return this.selectedTime;
    }

    /**
     * Shows the selected day's cached tabs, then prefetches both neighbours without taking focus.
     */
    public void showSelected()
    {
        this.viewModel.loadTabs(this.selectedTime, contentsByTime.get(this.selectedTime));
        showPrevious(false);
        showNext(false);
    }

    public List<ContentSortItem> getGroupFragments()
    {
        return this.groupFragments;
    }

    public long getLastTime()
    {
        return lastTime;
    }

    public void loadLatest()
    {
        this.navState.isLatest = true;
        HttpManager.request(ApiEndpoint.CONTENT_LATEST, null, new ContentGroupFirstLoadCallback(this));
    }

    /**
     * monthOfYear goes straight to Calendar.set, so it is zero-based; all three flags request
     * focus plus prefetch in both directions.
     */
    public void selectDate(int year, int monthOfYear, int dayOfMonth)
    {
        this.calendar.clear();
        this.calendar.set(year, monthOfYear, dayOfMonth);
        this.dateChanged = true;
        this.targetTime = this.calendar.getTimeInMillis();

        loadContents(this.targetTime, true, true, true);
    }

    /**
     * Only requests meant for display update navState, so background prefetches never change what
     * reloadCurrent repeats.
     */
    private void loadContents(long targetTime, boolean showContent, boolean loadNext, boolean loadPrevious)
    {
        if (showContent)
        {
            navState.isLatest = false;
            navState.time = targetTime;
            navState.loadNext = loadNext;
            navState.loadPrevious = loadPrevious;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.putLong("releaseDate", targetTime);
        // The callback carries the flags and the requested date back, arriving in handleGroup as
        // isFocus and reloadDate.
        HttpManager.request(ApiEndpoint.CONTENT_QUERY, requestParams,
                new ContentGroupPagedCallback(this, showContent, loadNext, loadPrevious, targetTime));
    }

    public void reloadCurrent()
    {
        if (this.navState.isLatest)
        {
            loadLatest();
        } else
        {
            loadContents(this.navState.time, true, this.navState.loadNext, this.navState.loadPrevious);
        }
    }

    final void handleGroup(ContentGroupModel groupModel, boolean isFocus, long reloadDate, boolean loadNext,
                           boolean loadPrevious)
    {
        ArticleModel articleModel = groupModel.getArticle();
        PoetryModel poetryModel = groupModel.getPoetry();
        SongModel songModel = groupModel.getSong();

        // A day counts as empty when each of the three models is either null or has a non-zero
        // status.
        if ((articleModel == null || articleModel.getStatus() != 0)
                && (poetryModel == null || poetryModel.getStatus() != 0)
                && (songModel == null || songModel.getStatus() != 0))
        {
            this.emptyTimes.put(reloadDate, true);

            // Focused empty day: after the toast, focus moves to the previous day. dateChanged
            // stays true only if that day still has to be requested, so its result will still
            // clear the old caches.
            if (isFocus)
            {
                ToastUtils.showShortRes(R.string.contentNotFound);
                Long previousTime = findAdjacentTime(true);
                showPrevious(true);
                if (previousTime == null || hasContents(previousTime))
                    this.dateChanged = false;
            } else
            {
                // Background empty day: because reloadDate is now in emptyTimes, stepping again
                // from the unchanged targetTime skips it; e.g. target T, T-1 empty, so the next
                // previous request goes to T-2.
                if (loadPrevious)
                {
                    showPrevious(false);
                }
                if (loadNext)
                {
                    showNext(false);
                }
            }
            return;
        }

        List<ContentSortItem> newFragments = new ArrayList();

        // A missing song on a freshly chosen, focused date still shows the not-found toast, even
        // though poem or article tabs follow.
        if ((songModel != null) && (songModel.getStatus() == 0))
        {
            ContentSortItem musicFragment = createGroupFragment(songModel, reloadDate);
            newFragments.add(musicFragment);
        } else
        {
            if ((this.dateChanged) && (isFocus))
            {
                ToastUtils.showShortRes(R.string.contentNotFound);
            }
        }
        if ((poetryModel != null) && (poetryModel.getStatus() == 0))
        {
            ContentSortItem poetryFragment = createGroupFragment(poetryModel, reloadDate);
            newFragments.add(poetryFragment);
        }
        if ((articleModel != null) && (articleModel.getStatus() == 0))
        {
            ContentSortItem articleFragment = createGroupFragment(articleModel, reloadDate);
            newFragments.add(articleFragment);
        }

        if (this.dateChanged)
        {
            this.groupFragments.clear();
            this.contentsByTime.clear();
            this.emptyTimes.clear();
        }

        // Size before adding, used below to count how many tabs the background day inserted.
        int oldFragmentCount = groupFragments.size();
        this.groupFragments.addAll(newFragments);
        Collections.sort(this.groupFragments);
        ContentSortItem[] newTabs = new ContentSortItem[newFragments.size()];
        newFragments.toArray(newTabs);
        this.contentsByTime.put(reloadDate, newTabs);

        if (isFocus)
        {
            this.viewModel.showEmptyState(false, false);

            this.selectedTime = reloadDate;
            // selectGroup(0) takes the first item of the sorted list, sets selectedTime to that
            // item's date and starts its loading; targetTime then follows.
            selectGroup(0);
            viewModel.setupTabs(reloadDate, newTabs);
            this.targetTime = this.selectedTime;

            if (loadNext)
                showNext(false);
            if (loadPrevious)
                showPrevious(false);
        } else
        {
            // Offset is the number of tabs just added when the loaded day is later than the
            // selected one, else 0; e.g. 3 tabs before and 2 added for a later day give offset 2.
            int offset = selectedTime < reloadDate ? groupFragments.size() - oldFragmentCount : 0;
            if (selectedTime < reloadDate)
                viewModel.updateTabs(contentsByTime.get(selectedTime));
            this.viewModel.refreshContent(offset);
        }
        this.dateChanged = false;
    }

    /**
     * With focus, a cached previous day becomes selected and target, then the day before it is
     * prefetched. An uncached day is requested with isFocus passed through and previous-direction
     * prefetch only.
     */
    private void showPrevious(boolean isFocus)
    {
        final Long previousTime = findAdjacentTime(true);
        if (previousTime == null)
        {
            ILogger.getLogger("READ").warn("no more previous content");
            // The empty state appears only for a focused request when no tab at all is loaded.
            if (groupFragments.size() <= 0)
            {
                if (isFocus)
                    viewModel.showEmptyState(true, false);
            }
            return;
        }

        if (hasContents(previousTime))
        {
            if (isFocus)
            {

                this.selectedTime = previousTime;
                this.targetTime = previousTime;
                viewModel.setupTabs(previousTime, contentsByTime.get(previousTime));
                showPrevious(false);
            }
            return;
        } else
        {
            loadContents(previousTime, isFocus, false, true);
        }

    }

    // Steps day by day from targetTime, skipping days known to be empty, and
    // returns null once the result leaves [firstTime, lastTime].
    private Long findAdjacentTime(boolean previous)
    {
        // Boxed so the method can return null when the range is left.
        Long searchTime = targetTime;

        boolean hasMoreContent = true;

        boolean isEmptyTime;
        while (hasMoreContent)
        {
            if (previous)
                searchTime -= ONE_DAY_MILLIS;
            else
                searchTime += ONE_DAY_MILLIS;

            // The null check comes first because unboxing a missing entry would throw.
            isEmptyTime = this.emptyTimes.get(searchTime) != null;
            if (isEmptyTime && this.emptyTimes.get(searchTime)
                    && (searchTime <= lastTime) && (searchTime >= firstTime))
                hasMoreContent = true;
            else
                hasMoreContent = false;
        }
        // Example: target T, T-1 and T-2 empty, firstTime T-5 gives T-3; with firstTime T-2 the
        // loop reaches T-3, which is out of range, so null.
        if ((searchTime > lastTime) || (searchTime < firstTime))
            searchTime = null;
        return searchTime;
    }

    /**
     * Mirrors showPrevious, but on a cached focused day it only sets up tabs and leaves
     * selectedTime and targetTime unchanged.
     */
    private void showNext(boolean isFocus)
    {
        final Long nextTime = findAdjacentTime(false);
        if (nextTime == null)
        {
            ILogger.getLogger("READ").warn("no more next content");
            if (groupFragments.size() <= 0)
            {
                if (isFocus)
                    viewModel.showEmptyState(true, false);
            }
            return;
        }

        if (hasContents(nextTime))
        {
            if (isFocus)
            {
                viewModel.setupTabs(nextTime, contentsByTime.get(nextTime));
                showNext(false);
            }
            return;
        } else
        {
            loadContents(nextTime, isFocus, true, false);
        }
    }

    private boolean hasContents(long searchTime)
    {
        ContentSortItem[] tabs = this.contentsByTime.get(searchTime);
        return (tabs != null) && (tabs.length > 0);
    }


    /**
     * Content type 1, 2 and 3 map to music, poetry and article fragments with matching titles; any
     * other type throws IllegalArgumentException. The fragment gets the model and day through the
     * i_model and content_time arguments.
     */
    private ContentSortItem createGroupFragment(ContentModel model, long reloadDate)
    {
        ContentFragment fragment;
        int contentType = model.getContentType();
        int titleResId;
        switch (contentType)
        {
            case 1:
                fragment = new MusicFragment();
                titleResId = R.string.musicTitle;
                break;
            case 2:
                fragment = new PoetryFragment();
                titleResId = R.string.poetryTitle;
                break;
            case 3:
                fragment = new ArticleFragment();
                titleResId = R.string.articleTitle;
                break;
            default:
                throw new IllegalArgumentException("not support content type: " + model.getContentType());
        }
        Bundle args = new Bundle();
        args.putSerializable("i_model", model);
        args.putLong("content_time", reloadDate);
        fragment.setArguments(args);
        ContentSortItem group = new ContentSortItem();
        group.setContentType(model.getContentType());
        group.setReleaseDate(reloadDate);
        group.setFragment(fragment);
        group.setTitleRes(titleResId);

        return group;
    }

    /**
     * Fields copy the arguments of the last loadLatest or focused loadContents call.
     */
    private class NavState
    {
        private boolean loadPrevious;
        private boolean loadNext;
        private long time;
        private boolean isLatest;
    }
}
