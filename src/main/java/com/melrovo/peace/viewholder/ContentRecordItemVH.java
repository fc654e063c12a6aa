/*
 * Builds the view model for one content record shown as a swipeable list row. It copies the
 * record's title, author and body into the model and picks an icon from the content type. A fresh
 * ViewStateModel, exposed through options, is filled by ContactListAdapter.bindLikeDate from this
 * record and the one before it.
 */
package com.melrovo.peace.viewholder;

import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ContactListAdapter;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.dalvatra.lib.widget.adapter.recycler.SwipeItemViewHolder;

import app.ui.binding.LikeItemArticleBinding;
import app.viewmodel.ContentRecordViewModel;
import app.viewmodel.ViewStateModel;

import java.util.List;

public class ContentRecordItemVH extends
        SwipeItemViewHolder<ContentRecord, ContentRecordViewModel,
                LikeItemArticleBinding> {

    public ContentRecordItemVH(View containerView) {
        super(containerView, containerView.findViewById(R.id.item_group), containerView.findViewById(R.id.item_delete));
    }

    @Override
    protected void onBind(List<ContentRecord> data, int position) {

    }

    @Override
    protected ContentRecordViewModel createViewModel(List<ContentRecord> data, int position) {
        ContentRecordViewModel viewModel = new ContentRecordViewModel();
        viewModel.setViewHolder(this);
        ViewStateModel viewState = new ViewStateModel();
        viewModel.options.set(viewState);
        ContentRecord child = data.get(position);
        viewModel.setRecord(child);
        // The first row has no predecessor, so null is passed: position 0 gives (null, data[0]),
        // position 3 gives (data[2], data[3]).
        ContactListAdapter.bindLikeDate(viewState,
                position > 0 ?
                        data.get(position - 1) :
                        null
                , child);
        viewModel.title.set(child.getTitle());
        viewModel.subtitle.set(child.getAuthor());
        viewModel.content.set(child.getBody());
        // Only types 2 and 3 set an icon; any other type leaves likeCount as the new view model
        // starts.
        if (child.getContentType()== 2) {
            viewModel.likeCount.set(R.mipmap.record_ic_poe);
        }
        else if (child.getContentType()== 3) {
            viewModel.likeCount.set(R.mipmap.record_ic_article);
        }
        return viewModel;
    }


}
