package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

/**
 * Date header of a liked-content row: shown only on the first row of a day, with the month
 * (zero-based, as Calendar.MONTH) and the day of month of the like.
 */
public class ViewStateModel {

    public final ObservableBoolean visible = new ObservableBoolean();

    /**
     * month of the like date, zero-based
     */
    public final ObservableInt currentValue = new ObservableInt();

    /**
     * day of month of the like date
     */
    public final ObservableInt maxValue = new ObservableInt();
}
