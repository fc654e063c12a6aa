/*
 * Builds the view model for a swipeable liked-content row that shows an image. It links the model
 * to this holder and fills its image, title and author texts from the record at the given
 * position. It attaches a date header state, which bindDateHeader sets by comparing that record
 * with the one before it. The constructor hands the base class the row's item_group and
 * item_delete views for its swipe handling.
 */
package com.melrovo.peace.viewholder;

import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.LikeListAdapter;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.dalvatra.lib.widget.adapter.recycler.SwipeViewHolder;

import app.ui.binding.LikeItemMusicBinding;
import app.viewmodel.ContentViewModel2;
import app.viewmodel.ViewStateModel;

import java.util.List;

public class ContentImageItemVH extends
    SwipeViewHolder<ContentRecord, ContentViewModel2, LikeItemMusicBinding> {

  public ContentImageItemVH(View itemView) {
    super(itemView, itemView.findViewById(R.id.item_group), itemView.findViewById(R.id.item_delete));
  }

  @Override protected ContentViewModel2 createViewModel(List<ContentRecord> source, int position) {

    ContentViewModel2 viewModel = new ContentViewModel2();
    viewModel.setViewHolder(this);
    ViewStateModel timeViewModel = new ViewStateModel();
    viewModel.viewState.set(timeViewModel);

    ContentRecord likeRecord = source.get(position);
    viewModel.setRecord(likeRecord);

    //添加时间显示
    ContentRecord previousRecord = null;
    // Position 0 has no predecessor, so null is passed as the previous record.
    if (position > 0) {
      previousRecord = source.get(position - 1);
    }
    LikeListAdapter.bindDateHeader(timeViewModel, previousRecord, likeRecord);

    // primaryText takes the image value rather than a title.
    viewModel.primaryText.set(likeRecord.getImage());
    viewModel.secondaryText.set(likeRecord.getTitle());
    viewModel.hintText.set(likeRecord.getAuthor());

    return viewModel;
  }

  @Override protected void onBindItem(List<ContentRecord> source, int position) {

  }
}
