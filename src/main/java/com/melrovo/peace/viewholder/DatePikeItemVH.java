/*
 * Builds the view model for one day cell in a date picker. The cell's timestamp is compared with
 * the adapter's selected time to set visibility. The day number and the formatted year and month
 * become its texts, and three read flags from the model fill its state fields.
 */
package com.melrovo.peace.viewholder;

import android.view.View;

import com.melrovo.peace.adapter.DatePikeAdapter;
import com.melrovo.peace.model.DatePikeModel;
import com.dalvatra.lib.widget.adapter.recycler.BindingViewHolder;

import app.common.DateUtils2;
import app.ui.binding.DateDayItemBinding;
import app.viewmodel.DatePikeViewModel;

import java.util.List;

public class DatePikeItemVH extends BindingViewHolder<DatePikeModel, DatePikeViewModel,
    DateDayItemBinding> {

  private DatePikeAdapter adapter2;

  public DatePikeItemVH(View itemView, DatePikeAdapter adapter) {
    super(itemView);

    adapter2 = adapter;
  }

  @Override protected DatePikeViewModel createViewModel(List<DatePikeModel> source, int position) {
    DatePikeModel pikeModel = source.get(position);

    DatePikeViewModel viewModel = new DatePikeViewModel(pikeModel);
    // Uses exact equality, so only the cell whose timestamp is identical to the selected time gets
    // isVisible true.
    viewModel.isVisible.set(adapter2.getSelectedTime() == pikeModel.getTimeStamp());
    viewModel.subtitleText.set(String.valueOf(pikeModel.getDay()));
    viewModel.titleText.set(DateUtils2.formatYearMonth(pikeModel.getDateMonth().getYear(), pikeModel.getDateMonth().getMonth()));
    // The flags map as follows: song read to isToday, poetry read to isSelected, and article read
    // to isEnabled.
    viewModel.isToday.set(pikeModel.isSongRead());
    viewModel.isSelected.set(pikeModel.isPoetryRead());
    viewModel.isEnabled.set(pikeModel.isArticleRead());
    return viewModel;
  }

  @Override protected void onBindItem(List<DatePikeModel> source, int position) {

  }
}
