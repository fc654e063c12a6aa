/*
 * Turns a list of content records into recycler rows, picking a layout and a view holder from each
 * record's own view type. getLayoutId and createViewHolder receive the same view type, so their
 * two switches must agree. Type 1 pairs the music layout with the image holder, and types 2 and 3
 * pair the article layout with the plain holder. A static helper fills a view-state model with a
 * month and day header.
 */
package com.melrovo.peace.adapter;

import android.content.Context;
import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.melrovo.peace.viewholder.ContentImageItemVH;
import com.melrovo.peace.viewholder.ContentItemVH;

import app.common.DateUtils2;
import app.viewmodel.ViewStateModel;

import com.dalvatra.lib.widget.adapter.recycler.BindingViewHolder;
import com.dalvatra.lib.widget.adapter.recycler.InflatingListAdapter;

import java.util.Calendar;
import java.util.List;

public class LikeListAdapter extends InflatingListAdapter<ContentRecord, BindingViewHolder> {
    /**
     * Computed in int arithmetic as 86,400,000, which stays below the int maximum of 2,147,483,647
     * before widening to long.
     */
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    public LikeListAdapter(Context ctx, List<ContentRecord> userRecords) {
        super(ctx, userRecords);
    }

    @Override
    public int getItemViewType(int position) {
        // Each record supplies its own view type, and that value drives both switches below.
        return items.get(position).getViewType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.like_item_music;
            case 2:
            case 3:
                return R.layout.like_item_article;
        }
        return 0;
    }

    @Override
    protected BindingViewHolder createViewHolder(View view, int viewType) {
        switch (viewType) {
            case 1:
                return new ContentImageItemVH(view);
            case 2:
            case 3:
                return new ContentItemVH(view);
        }
        return null;
    }

    // Shows the month/day header for the first item or when its like date falls before the previous item's.
    public static void bindDateHeader(ViewStateModel vm, ContentRecord pre, ContentRecord contentRecord) {
        if (null == pre
                || DateUtils2.toDay(pre.getLikeDate())
                > DateUtils2.toDay(contentRecord.getLikeDate())) {
            vm.visible.set(true);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(contentRecord.getLikeDate());
            // Calendar.MONTH is zero-based, so a like in March stores 2 in currentValue, while
            // maxValue gets the day of the month from 1 to 31; both use the device's default time
            // zone from Calendar.getInstance.
            vm.currentValue.set(cal.get(Calendar.MONTH));
            vm.maxValue.set(cal.get(Calendar.DAY_OF_MONTH));
        }
    }
}
