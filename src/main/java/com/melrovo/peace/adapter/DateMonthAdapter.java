/*
 * Lists month entries for a date picker and stores the selected year and month. Each holder is
 * built with a reference to this adapter, which is where the current selection lives.
 */
package com.melrovo.peace.adapter;

import android.content.Context;
import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.model.DateMonthModel;
import com.melrovo.peace.viewholder.DateMonthItemVH;
import com.dalvatra.lib.widget.adapter.recycler.InflatingListAdapter;

import java.util.List;

public class DateMonthAdapter extends InflatingListAdapter<DateMonthModel, DateMonthItemVH> {
    private int selectedYear;
    private int selectedMonth;

    public DateMonthAdapter(Context context, List<DateMonthModel> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.date_month_item;
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    /**
     * Arguments come month first, then year. The method only stores them and triggers no redraw.
     */
    public void setSelection(int month, int year) {
        this.selectedMonth = month;
        this.selectedYear = year;
    }

    @Override
    protected DateMonthItemVH createViewHolder(View v, int viewType) {
        return new DateMonthItemVH(v, this);
    }
}
