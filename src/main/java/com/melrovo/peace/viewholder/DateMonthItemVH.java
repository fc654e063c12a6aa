/*
 * Builds the view model for one month cell. It marks the cell expanded when both its year and
 * month equal the selection held by the adapter given to the constructor.
 */
package com.melrovo.peace.viewholder;

import android.view.View;

import com.melrovo.peace.adapter.DateMonthAdapter;
import com.melrovo.peace.model.DateMonthModel;
import com.dalvatra.lib.widget.adapter.recycler.BindingViewHolder;

import app.ui.binding.DateMonthItemBinding;
import app.viewmodel.DateMonthViewModel;

import java.util.List;

public class DateMonthItemVH extends BindingViewHolder<DateMonthModel, DateMonthViewModel,
    DateMonthItemBinding> {

  /**
   * Kept to read the adapter's current selected year and month each time a view model is built.
   */
  private DateMonthAdapter adapter3;

  public DateMonthItemVH(View itemView, DateMonthAdapter adapter) {
    super(itemView);

    adapter3 = adapter;
  }

  @Override protected DateMonthViewModel createViewModel(List<DateMonthModel> source,
      int position) {
    DateMonthModel monthModel = source.get(position);
    DateMonthViewModel vm = new DateMonthViewModel(monthModel);
    vm.monthIndex.set(monthModel.getMonth());
    // Both parts must match, so with month 5 selected, month 5 of a different year stays
    // collapsed. Cells that do not match keep expanded at its default.
    if (monthModel.getYear() == adapter3.getSelectedYear() && monthModel.getMonth() == adapter3.getSelectedMonth()) {
      vm.expanded.set(true);
    }

    return vm;
  }

  @Override protected void onBindItem(List<DateMonthModel> source, int position) {

  }
}
