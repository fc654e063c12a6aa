/*
 * Builds the view model for a swipeable liked article-style row. The model is linked to this
 * holder and gets its title, author and body from the record at the given position. A date header
 * state is set by bindDateHeader from this record and the one before it. The content type then
 * picks the icon. The constructor passes item_group and item_delete to the base class for swiping.
 */
package com.melrovo.peace.viewholder;

import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.LikeListAdapter;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.dalvatra.lib.widget.adapter.recycler.SwipeViewHolder;

import app.ui.binding.LikeItemArticleBinding;
import app.viewmodel.ContentRecordViewModel;
import app.viewmodel.ViewStateModel;

import java.util.List;

public class ContentItemVH
    extends SwipeViewHolder<ContentRecord, ContentRecordViewModel, LikeItemArticleBinding> {

  public ContentItemVH(View itemView) {
    super(itemView, itemView.findViewById(R.id.item_group), itemView.findViewById(R.id.item_delete));
  }

  @Override protected ContentRecordViewModel createViewModel(List<ContentRecord> source,
      int position) {
    ContentRecordViewModel viewModel = new ContentRecordViewModel();
    viewModel.setViewHolder(this);
    ViewStateModel timeViewModel = new ViewStateModel();
    viewModel.options.set(timeViewModel);

    ContentRecord likeRecord = source.get(position);
    viewModel.setRecord(likeRecord);

    //添加时间显示
    ContentRecord previousRecord = null;
    // The first row passes null because there is no earlier record to compare dates with.
    if (position > 0) {
      previousRecord = source.get(position - 1);
    }
    LikeListAdapter.bindDateHeader(timeViewModel, previousRecord, likeRecord);

    viewModel.title.set(likeRecord.getTitle());
    viewModel.subtitle.set(likeRecord.getAuthor());
    viewModel.content.set(likeRecord.getBody());
    // Type 2 sets the record_ic_poe icon and type 3 sets record_ic_article; any other type leaves
    // likeCount at its default.
    if (likeRecord.getContentType() == 2) {
      viewModel.likeCount.set(R.mipmap.record_ic_poe);
    } else if (likeRecord.getContentType() == 3) {
      viewModel.likeCount.set(R.mipmap.record_ic_article);
    }
    return viewModel;
  }

  @Override protected void onBindItem(List<ContentRecord> source, int position) {

  }
}
