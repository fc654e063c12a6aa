/*
 * Backs one month row in the date picker: monthIndex and expanded are bindable state, and
 * monthClickCallback posts a DateMonthEvent carrying monthModel, which DatePickerViewModel
 * receives and answers by showing that month's days.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.melrovo.peace.model.DateMonthModel;

import rx.functions.Action1;
import app.ui.base.PageLifecycle;

public class DateMonthViewModel implements PageLifecycle {

    public final ObservableInt monthIndex = new ObservableInt();
    public final ObservableBoolean expanded = new ObservableBoolean();
    public Action1<Void> monthClickCallback = new MonthClickCallback(this);
    DateMonthModel monthModel;

    public DateMonthViewModel(DateMonthModel monthModel) {
        this.monthModel = monthModel;
    }

    @Override
    public int getLayoutId() {
        return 18;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
