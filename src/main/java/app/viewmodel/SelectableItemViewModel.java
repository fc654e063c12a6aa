/*
 * List item that a layout binds to through a thumbnail url and a checked flag. Its changeAction
 * reports the item's position to the listener. That position is fixed at construction, so it stays
 * the same if the list order later changes.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import rx.functions.Action1;
import app.ui.base.PageLifecycle;

/**
 * Selection list item view model
 */
public class SelectableItemViewModel implements PageLifecycle {
    public ObservableField<String> headerThumb = new ObservableField<>();
    public ObservableBoolean checked = new ObservableBoolean();
    public Action1 changeAction = new PositionSelectAction(this);
    int position;

    public interface OnPositionSelectedListener {
        /**
         * @param position select position
         */
        void onSelected(int position);
    }

    OnPositionSelectedListener listener;

    public SelectableItemViewModel(OnPositionSelectedListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }


    @Override
    public int getLayoutId() {
        return 21;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
