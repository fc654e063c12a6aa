package com.melrovo.peace.viewholder;

import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ContactListAdapter;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.dalvatra.lib.widget.adapter.recycler.SwipeItemViewHolder;

import app.ui.binding.LikeItemMusicBinding;
import app.viewmodel.ViewState;
import app.viewmodel.VoiceActionViewModel;

import java.util.List;

/**
 * Swipeable image record row; it reuses the content-record layout rules with image, title and
 * author fields.
 */
public class ImageRecordItemVH extends
        SwipeItemViewHolder<ContentRecord, VoiceActionViewModel,
                LikeItemMusicBinding> {

    public ImageRecordItemVH(View containerView) {
        super(containerView, containerView.findViewById(R.id.item_group), containerView.findViewById(R.id.item_delete));
    }

    @Override
    protected void onBind(List<ContentRecord> data, int position) {

    }

    @Override
    protected VoiceActionViewModel createViewModel(List<ContentRecord> data, int position) {
        VoiceActionViewModel viewModel = new VoiceActionViewModel();
        viewModel.setAdapterHolder(this);
        ViewState viewState = new ViewState();
        viewModel.detailItem.c(viewState);
        ContentRecord child = data.get(position);
        viewModel.setRecord(child);
        // As in the text rows, the first item has no predecessor, so null is passed for it.
        ContactListAdapter.bindViewState(viewState,
                position > 0 ?
                        data.get(position - 1) :
                        null
                , child);
        viewModel.titleText.c(child.getImage());
        viewModel.subtitleText.c(child.getTitle());
        viewModel.buttonText.c(child.getAuthor());
        return viewModel;
    }


}
