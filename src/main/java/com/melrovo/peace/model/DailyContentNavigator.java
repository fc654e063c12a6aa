/*
 * Keeps a growing list of daily content items (song, poetry and article pages), keyed by release
 * date in milliseconds, and loads neighbouring days over HTTP as the user moves between dates. A
 * load starts with selectDate or loadLatest. queryContents sends a query whose callback carries
 * the same date and flags that onContentsLoaded takes. onContentsLoaded either marks the date
 * empty or builds items, then chains into loadNext/loadPrevious to prefetch the days on either
 * side. All steps share the sorted contents list, the per-date caches, the selectedTime cursor and
 * the earliestDate/latestDate bounds.
 */
package com.melrovo.peace.model;

import android.os.Bundle;
import android.util.LongSparseArray;

import com.melrovo.peace.R;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ToastUtils;

import d.b.a.http.ApiEndpoint;
import app.net.http.HttpManager;
import app.ui.fragment.ArticleFragment;
import app.ui.fragment.ContentFragment;
import app.ui.fragment.MusicFragment;
import app.ui.fragment.PoetryFragment;
import app.viewmodel.DateSelectViewModel;
import request.params.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class DailyContentNavigator {
    /**
     * One day is 24 × 60 × 60 × 1000 = 86,400,000 ms, and every date step adds or subtracts
     * exactly this amount.
     */
    private final static long DAY_MILLIS = 24l * 60 * 60 * 1000;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Items built for each loaded date; a non-empty array is what hasContents treats as an already
     * loaded day.
     */
    private LongSparseArray<ContentListItem[]> contentsByDate;
    private List<ContentListItem> contents;
    /**
     * Dates whose response had no model with status 0; findAvailableDate steps over these while
     * they lie inside the bounds.
     */
    private LongSparseArray<Boolean> emptyDates;
    /**
     * Holds the last request made with isRefresh true, which retryLoad repeats.
     */
    private PendingLoad pendingLoad;
    long currentDate;
    long latestDate;
    long earliestDate;
    /**
     * Cursor that findAvailableDate steps from; it follows currentDate after each shown load.
     */
    long selectedTime;
    DateSelectViewModel view;
    /**
     * Set by selectDate so the next successful load discards all cached days before adding its
     * own; onContentsLoaded clears it at the end.
     */
    private boolean fromPicker;

    private class PendingLoad {
        private boolean latestRequested;
        private long date;
        private boolean loadNext;
        private boolean loadPrevious;
    }

    public DailyContentNavigator(DateSelectViewModel view) {
        calendar.clear();
        contentsByDate = new LongSparseArray<>();
        contents = new ArrayList<>();
        emptyDates = new LongSparseArray<>();
        earliestDate = SystemConfig.load().getLocalStartTime();
        this.view = view;
        pendingLoad = new PendingLoad();
    }

    /**
     * Repeats loadLatest if that was the last refreshing request, otherwise the last refreshing
     * query with its original neighbour flags.
     */
    public void retryLoad() {
        if (pendingLoad.latestRequested) {
            loadLatest();
        } else {
            queryContents(pendingLoad.date, true, pendingLoad.loadNext, pendingLoad
                    .loadPrevious);
        }
    }

    /**
     * Shows the cached items of the current date again, then prefetches both neighbours with derty
     * false, so the selection is left unchanged.
     */
    public void refreshCurrent() {
        view.loadContents(currentDate, contentsByDate.get(currentDate));
        loadPrevious(false);
        loadNext(false);
    }

    public void loadLatest() {
        pendingLoad.latestRequested = true;
        HttpManager.request(ApiEndpoint.CONTENT_LATEST, null, new LatestContentCallback(this));
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public long getLatestDate() {
        return latestDate;
    }

    /**
     * With derty true a cached next day is shown at once; with derty false only a missing day is
     * queried, and a cached one is left alone.
     */
    private void loadNext(boolean derty) {
        Long nextDate = findAvailableDate(false);
        if (nextDate == null) {
            ILogger.getLogger("READ").warn("no more next content");
            if (contents.size() <= 0 && derty) {
                view.showErrorState(true, false);
            }
            return;
        }
        if (hasContents(nextDate)) {
            if (derty) {
                view.onContentsReady(nextDate, contentsByDate.get(nextDate));
                loadNext(false);
            }
        } else
            queryContents(nextDate, derty, true, false);
    }

    /**
     * Unlike loadNext, showing a cached previous day moves currentDate and selectedTime to it, so
     * the recursive call looks one further day back.
     */
    private void loadPrevious(boolean derty) {
        Long previousDate = findAvailableDate(true);
        if (previousDate == null) {
            ILogger.getLogger("READ").warn("no more previous content");
            if (contents.size() <= 0 && derty) {
                view.showErrorState(true, false);
            }
            return;
        }
        if (hasContents(previousDate)) {
            if (derty) {
                view.onContentsReady(previousDate, contentsByDate.get(previousDate));
                this.currentDate = previousDate;
                this.selectedTime = previousDate;
                loadPrevious(false);
            }

        } else
            queryContents(previousDate, derty, false, true);
    }

    /**
     * Indexes at or past the end of the list are ignored.
     */
    public void selectIndex(int selectedIndex) {
        if (selectedIndex < this.contents.size()) {
            ContentListItem item = this.contents.get(selectedIndex);
            this.currentDate = item.getTime();
            this.selectedTime = this.currentDate;
            ContentFragment fragment = item.getContent();
            fragment.onRefresh();
        }
    }

    public List<ContentListItem> getContents() {
        return contents;
    }

    // steps day by day from the selected time, skipping dates known to be empty
    private Long findAvailableDate(boolean previous) {
        long time = this.selectedTime;
        boolean notAvailable = true;
        while (notAvailable) {
            if (previous)
                time -= DAY_MILLIS;
            else
                time += DAY_MILLIS;
            Boolean empty = emptyDates.get(time);
            if (empty == null)
                notAvailable = false;
            else if (empty && time <= latestDate && time >= earliestDate)
                continue;
            else
                notAvailable = false;
        }
        if (time <= latestDate && time >= earliestDate)
            return time;
        else
            return null;
    }

    private boolean hasContents(long date) {
        ContentListItem[] items = contentsByDate.get(date);
        if (items != null && items.length > 0)
            return true;
        else
            return false;
    }

    /**
     * Calendar months are zero-based, and clear() zeroes the time fields, so the key is local
     * midnight of the chosen day.
     */
    public void selectDate(int year, int monthOfYear, int dayOfMonth) {
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);
        fromPicker = true;
        this.selectedTime = calendar.getTimeInMillis();
        queryContents(selectedTime, true, true, true);
    }

    /**
     * Only refreshing requests overwrite pendingLoad, so a failed background prefetch does not
     * replace the target of retryLoad.
     */
    private void queryContents(long date, boolean isRefresh, boolean loadNext, boolean
            loadPrevious) {
        if (isRefresh) {
            pendingLoad.latestRequested = false;
            pendingLoad.date = date;
            pendingLoad.loadNext = loadNext;
            pendingLoad.loadPrevious = loadPrevious;
        }
        RequestParams params = new RequestParams();
        params.putLong("releaseDate", date);
        HttpManager.request(ApiEndpoint.CONTENT_QUERY, params, new ContentGroupCallback(this,
                isRefresh, loadNext, loadPrevious, date));
    }

    final void onContentsLoaded(ContentGroupModel content, boolean derty, long date, boolean
            loadNext, boolean loadPrevious) {
        ArticleModel articleModel = content.getArticle();
        PoetryModel poetryModel = content.getPoetry();
        SongModel songModel = content.getSong();
        int count = 0;
        // A date counts as having content only if at least one of the three models is present with
        // status 0.
        if (!((articleModel != null && articleModel.getStatus() == 0) ||
                (poetryModel != null && poetryModel.getStatus() == 0) || (songModel != null &&
                songModel.getStatus() == 0))) {
            emptyDates.put(date, true);
            if (derty) {
                ToastUtils.showShortRes(R.string.contentNotFound);
                Long fallbackDate = findAvailableDate(true);
                // If no earlier day exists or it is already cached, loadPrevious will not query,
                // so fromPicker is dropped here to keep the next load from wiping the cache.
                if (fallbackDate == null || hasContents(fallbackDate))
                    fromPicker = false;
                loadPrevious(true);
                return;
            } else {
                // A background load of an empty day keeps prefetching in the same direction.
                if (loadPrevious)
                    loadPrevious(false);
                if (loadNext)
                    loadNext(false);
                return;
            }
        }
        // Items are added in song, poetry, article order before the shared list is sorted.
        List<ContentListItem> items = new ArrayList<>();
        if (songModel != null && songModel.getStatus() == 0)
            items.add(createItem(songModel, date));
        else if (fromPicker && derty)
            ToastUtils.showShortRes(R.string.contentNotFound);
        if (poetryModel != null && poetryModel.getStatus() == 0)
            items.add(createItem(poetryModel, date));
        if (articleModel != null && articleModel.getStatus() == 0) {
            items.add(createItem(articleModel, date));
        }
        // A picker jump starts a new run of days, so older items, caches and empty marks are
        // discarded.
        if (fromPicker) {
            contents.clear();
            contentsByDate.clear();
            emptyDates.clear();
        }
        count = items.size();
        contents.addAll(items);
        Collections.sort(contents);
        ContentListItem[] array = new ContentListItem[items.size()];
        items.toArray(array);
        contentsByDate.put(date, array);
        if (derty) {
            view.showErrorState(false, false);
            this.currentDate = date;
            // The list was just sorted, so the first item of this date is looked up rather than
            // taking index 0.
            int index = 0;
            // The loop always ends, because this date's items were just added to the list.
            while (contents.get(index).getTime() != date)
                index++;
            selectIndex(index);
            view.onContentsReady(date, array);
            this.selectedTime = this.currentDate;
            if (loadNext)
                loadNext(false);
            if (loadPrevious)
                loadPrevious(false);
        } else {
            // shiftDay gets the number of new items only when the loaded day is later than the
            // current one; days at or before it give 0.
            if (this.currentDate >= date)
                count = 0;
            if (this.currentDate < date)
                view.setContents(contentsByDate.get(this.currentDate));
            view.shiftDay(count);
        }
        fromPicker = false;
    }

    /**
     * Content type 3 builds an article page, 2 a poetry page and 1 a music page; any other type
     * throws. Rank holds the title string resource for that page.
     */
    private ContentListItem createItem(ContentModel contentModel, long date) {
        int rank;
        ContentFragment fragment;
        switch (contentModel.getContentType()) {
            case 3:
                rank = R.string.articleTitle;
                fragment = new ArticleFragment();
                break;
            case 2:
                rank = R.string.poetryTitle;
                fragment = new PoetryFragment();
                break;
            case 1:
                rank = R.string.musicTitle;
                fragment = new MusicFragment();
                break;
            default:
                throw new IllegalArgumentException("not support content type: " +
                        contentModel.getContentType());

        }
        Bundle args = new Bundle();
        // The fragment reads its model and date from these argument keys.
        args.putSerializable("i_model", contentModel);
        args.putLong("content_time", date);
        fragment.setArguments(args);
        ContentListItem item = new ContentListItem();
        item.setContentType(contentModel.getContentType());
        item.setTime(date);
        item.setContent(fragment);
        item.setRank(rank);
        return item;
    }
}
