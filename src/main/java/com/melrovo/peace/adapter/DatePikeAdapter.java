/*
 * Lists day entries for a date picker with one layout. The selected time is held as a long that
 * each holder can reach through the adapter reference passed at creation.
 */
package com.melrovo.peace.adapter;

import android.content.Context;
import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.model.DatePikeModel;
import com.melrovo.peace.viewholder.DatePikeItemVH;
import com.dalvatra.lib.widget.adapter.recycler.InflatingListAdapter;

import java.util.List;

public class DatePikeAdapter extends InflatingListAdapter<DatePikeModel, DatePikeItemVH> {
    /**
     * This stays 0 until setSelectedTime is called, and changing it does not redraw any rows.
     */
    private long selectedTime;

    public DatePikeAdapter(Context context, List<DatePikeModel> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.date_day_item;
    }

    public long getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }

    @Override
    protected DatePikeItemVH createViewHolder(View v, int viewType) {
        return new DatePikeItemVH(v, this);
    }
}
