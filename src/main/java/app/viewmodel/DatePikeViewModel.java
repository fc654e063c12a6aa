/*
 * Holds bindable state for one day cell of the date picker: a title, a subtitle, and flags for
 * today, selected, enabled and visible, together with the DatePikeModel the cell stands for.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.melrovo.peace.model.DatePikeModel;

import rx.functions.Action1;
import app.ui.base.PageLifecycle;

public class DatePikeViewModel implements PageLifecycle {

    public final ObservableField<String> titleText = new ObservableField<>();

    public final ObservableField<String> subtitleText = new ObservableField<>();

    public final ObservableBoolean isToday = new ObservableBoolean();

    public final ObservableBoolean isSelected = new ObservableBoolean();

    public final ObservableBoolean isEnabled = new ObservableBoolean();

    public final ObservableBoolean isVisible = new ObservableBoolean();


    //posts the picked date on the event bus
    public Action1<Void> dateClickCallback = new PikeEventCallback(this);
    /**
     * This is the model that dateClickCallback sends in its DatePikeEvent. Subscribers receive
     * this same object.
     */
    DatePikeModel model;

    public DatePikeViewModel(DatePikeModel datePikeModel) {
        this.model = datePikeModel;
    }

    @Override
    public int getLayoutId() {
        return 10;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
