/*
 * Builds the view model for one selectable header image. The model carries its row position and
 * the listener given at construction, shows the resource's thumbnail, and is checked when its
 * position equals the adapter's selected position.
 */
package com.melrovo.peace.viewholder;

import android.view.View;

import com.melrovo.peace.adapter.ChooseAdapter;
import com.melrovo.peace.model.HeaderImageRes;
import com.dalvatra.lib.widget.adapter.recycler.BindingViewHolder;

import app.ui.binding.HeaderImageBinding;
import app.viewmodel.SelectableItemViewModel;

import java.util.List;

public class HeaderImageItemVH
    extends
    BindingViewHolder<HeaderImageRes, SelectableItemViewModel, HeaderImageBinding> {

  /**
   * Passed unchanged to each view model along with that row's position.
   */
  private SelectableItemViewModel.OnPositionSelectedListener listener;

  public HeaderImageItemVH(View itemView, SelectableItemViewModel.OnPositionSelectedListener listener) {
    super(itemView);

    this.listener = listener;
  }

  @Override
  protected SelectableItemViewModel createViewModel(List<HeaderImageRes> source, int position) {
    // The position is captured when the model is created, so it reflects the list at bind time.
    SelectableItemViewModel viewModel = new SelectableItemViewModel(listener, position);
    HeaderImageRes resModel = source.get(position);
    viewModel.headerThumb.set(resModel.getHeaderThumb());
    // Requires the owning adapter to be a ChooseAdapter, otherwise the cast throws; only the
    // selected position is checked.
    viewModel.checked.set(position == ((ChooseAdapter) adapter).getSelectedPosition());
    return viewModel;
  }

  @Override protected void onBindItem(List<HeaderImageRes> source, int position) {

  }
}
