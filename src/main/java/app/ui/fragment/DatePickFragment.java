/*
 * Date picker page. It reads three times from the arguments and builds a DatePickerViewModel with
 * them and the host's alert helper. The fragment itself adds no view or toolbar setup.
 */
package app.ui.fragment;

import com.melrovo.peace.R;

import app.ui.binding.FragmentDateBinding;
import app.viewmodel.DatePickerViewModel;
import app.base.ui.BaseFragment;

public class DatePickFragment
        extends BaseFragment<FragmentDateBinding, DatePickerViewModel> {
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_LATEST_TIME = "latest_time";
    public static final String KEY_SHOW_TIME = "show_time";

    @Override
    public String getPageName() {
        return getString(R.string.date_pick_page);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupToolbar() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_date;
    }

    @Override
    protected DatePickerViewModel createViewModel() {
        // A missing latest time reads as 0. Start and show times fall back to the latest time, so
        // when only latest 500 is given, all three are 500.
        long latestTime = savedData.getLong(KEY_LATEST_TIME, 0);
        long startTime = savedData.getLong(KEY_START_TIME, latestTime);
        long showTime = savedData.getLong(KEY_SHOW_TIME, latestTime);
        return new DatePickerViewModel(host.getAlertHelper(), startTime, latestTime, showTime);
    }
}
