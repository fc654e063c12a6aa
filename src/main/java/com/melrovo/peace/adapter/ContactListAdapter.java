/*
 * Shows content records in a list whose row type comes from each record. Types 2 and 3 use the
 * article layout with a content holder, and type 1 uses the music layout with an image holder. The
 * static bindLikeDate decides whether a record starts a date header by comparing its like date
 * with the previous record's.
 */
package com.melrovo.peace.adapter;

import android.content.Context;
import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.melrovo.peace.viewholder.ContentRecordItemVH;
import com.melrovo.peace.viewholder.ImageRecordItemVH;
import com.dalvatra.lib.widget.adapter.recycler.BaseItemAdapter;
import com.dalvatra.lib.widget.adapter.recycler.BaseItemViewHolder;

import java.util.Calendar;
import java.util.List;

import app.common.DateUtils2;
import app.viewmodel.ViewStateModel;

public class ContactListAdapter extends BaseItemAdapter<ContentRecord, BaseItemViewHolder> {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, which fits in the int arithmetic used to
     * compute it.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    public ContactListAdapter(Context context, List<ContentRecord> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // The record's own view type selects both the layout below and the holder class.
        return items.get(position).getViewType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        switch (viewType) {
            case 2:
            case 3:
                return R.layout.like_item_article;
            case 1:
                return R.layout.like_item_music;
            // Types other than 1, 2 and 3 get layout id 0 here and a null holder from
            // createViewHolder.
            default:
                return 0;
        }
    }

    @Override
    protected BaseItemViewHolder createViewHolder(View v, int viewType) {
        switch (viewType) {
            case 2:
            case 3:
                return new ContentRecordItemVH(v);
            case 1:
                return new ImageRecordItemVH(v);
            default:
                return null;
        }
    }

    // Shows the date header when the record starts a new day
    public static void bindLikeDate(ViewStateModel viewState, ContentRecord last, ContentRecord source) {
        // A new header starts only when the calendar day goes down between neighbours, so the list
        // is expected to be newest first.
        if (last == null || DateUtils2.toDay(last.getLikeDate())
                > DateUtils2.toDay(source.getLikeDate())) {
            // Example: the previous record was liked on the 5th and this one on the 4th. The day
            // drops, so the header shows this record's month index and day 4. When the day is the
            // same, the view state is left untouched.
            viewState.visible.set(true);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(source.getLikeDate());
            // Calendar.MONTH is 0-based, so January is stored as 0 in currentValue.
            viewState.currentValue.set(calendar.get(Calendar.MONTH));
            // maxValue carries the day of the month, from 1 to 31.
            viewState.maxValue.set(calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

}
