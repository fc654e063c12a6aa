/*
 * Builds the view model for one content record shown as a swipeable list row. It uses the same
 * ViewStateModel and previous-record pairing as the content row but binds a different layout.
 */
package com.melrovo.peace.viewholder;

import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ContactListAdapter;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.dalvatra.lib.widget.adapter.recycler.SwipeItemViewHolder;

import app.ui.binding.LikeItemMusicBinding;
import app.viewmodel.ViewStateModel;
import app.viewmodel.ContentViewModel2;

import java.util.List;

public class ImageRecordItemVH extends
        SwipeItemViewHolder<ContentRecord, ContentViewModel2,
                LikeItemMusicBinding> {

    public ImageRecordItemVH(View containerView) {
        super(containerView, containerView.findViewById(R.id.item_group), containerView.findViewById(R.id.item_delete));
    }

    @Override
    protected void onBind(List<ContentRecord> data, int position) {

    }

    @Override
    protected ContentViewModel2 createViewModel(List<ContentRecord> data, int position) {
        ContentViewModel2 viewModel = new ContentViewModel2();
        viewModel.setViewHolder(this);
        ViewStateModel viewState = new ViewStateModel();
        viewModel.viewState.set(viewState);
        ContentRecord child = data.get(position);
        viewModel.setRecord(child);
        // Row 0 is paired with null because it has no predecessor; row n is paired with data[n -
        // 1].
        ContactListAdapter.bindLikeDate(viewState,
                position > 0 ?
                        data.get(position - 1) :
                        null
                , child);
        // The image value fills primaryText, and the title and author fill the two lower text
        // slots; nothing here depends on content type.
        viewModel.primaryText.set(child.getImage());
        viewModel.secondaryText.set(child.getTitle());
        viewModel.hintText.set(child.getAuthor());
        return viewModel;
    }


}
